// Stand-in for the host application's ActionMapping: one action of an action group (its class, made
// by the host's injector, and how the host shows it).
package com.eviware.soapui.plugins;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention( RetentionPolicy.RUNTIME )
public @interface ActionMapping
{
	Class<?> actionClass();

	String name() default "";

	String description() default "";

	String iconPath() default "";

	boolean isToolbarAction() default false;

	boolean alwaysLabeled() default false;

	/** The model item types the action is offered for; empty for all. */
	Class<?>[] forModelItems() default {};
}
