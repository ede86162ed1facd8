// Stand-in for the host application's core: global settings and the mode the host runs in.
package com.eviware.soapui;

import com.eviware.soapui.impl.settings.XmlBeansSettingsImpl;
import com.eviware.soapui.model.settings.Settings;

public class DefaultSoapUICore implements SoapUICore
{
	public enum ReadyApiMode
	{
		LOADUI_AGENT
	}

	private final XmlBeansSettingsImpl settings = new XmlBeansSettingsImpl();

	public Settings getSettings()
	{
		return settings;
	}

	/** Plugins are not loaded in this build. */
	public void ensurePluginsLoaded()
	{
	}
}
