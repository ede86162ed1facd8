// Stand-in for the host application's ProxySettings (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.settings;

public class ProxySettings
{
	public static final String ENABLE_PROXY = "ENABLE_PROXY";
	public static final String AUTO_PROXY = "AUTO_PROXY";
	public static final String HOST = "HOST";
	public static final String PORT = "PORT";
	public static final String USERNAME = "USERNAME";
	public static final String PASSWORD = "PASSWORD";
}
