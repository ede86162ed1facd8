// Stand-in for the host application's XmlBeansSettingsImpl (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.settings;

public interface XmlBeansSettingsImpl
{
	default void installSnapshot( com.eviware.soapui.impl.wsdl.teststeps.config.SettingsSnapshot arg0 ) { }
}
