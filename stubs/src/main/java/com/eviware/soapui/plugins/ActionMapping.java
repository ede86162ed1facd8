// Stand-in for the host application's ActionMapping (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.plugins;

@java.lang.annotation.Retention( java.lang.annotation.RetentionPolicy.RUNTIME )
public @interface ActionMapping
{
}
