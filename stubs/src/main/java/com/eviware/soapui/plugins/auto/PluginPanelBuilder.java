// Stand-in for the host application's PluginPanelBuilder (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.plugins.auto;

@java.lang.annotation.Retention( java.lang.annotation.RetentionPolicy.RUNTIME )
public @interface PluginPanelBuilder
{
}
