// Stand-in for the host application's DefaultSoapUICore (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui;

public class DefaultSoapUICore
{
	public com.eviware.soapui.model.settings.Settings getSettings(  ) { return null; }
	public void ensurePluginsLoaded(  ) { }
	public interface ReadyApiMode
	{
	}
}
