// Stand-in for the host application's ActionGroup: marks a class as a group of actions (a tool bar
// or menu) that the host window builds from its action mappings.
package com.eviware.soapui.plugins;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface ActionGroup
{
	ActionMapping[] actions() default {};
}
