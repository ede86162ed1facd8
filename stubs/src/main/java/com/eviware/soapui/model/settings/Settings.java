// Stand-in for the host application's Settings (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.settings;

public interface Settings
{
	default java.lang.String getString( Object arg0, Object arg1 ) { return null; }
	default boolean getBoolean( Object arg0 ) { return false; }
	default void setBoolean( Object arg0, boolean arg1 ) { }
	default Object getLong( Object arg0, long arg1 ) { return null; }
	default void installSnapshot( com.eviware.soapui.impl.wsdl.teststeps.config.SettingsSnapshot arg0 ) { }
	default void setString( Object arg0, String arg1 ) { }
}
