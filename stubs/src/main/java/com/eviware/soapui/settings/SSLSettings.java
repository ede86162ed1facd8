// Stand-in for the host application's SSLSettings (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.settings;

public class SSLSettings
{
	public static final String KEYSTORE = "KEYSTORE";
	public static final String KEYSTORE_PASSWORD = "KEYSTORE_PASSWORD";
}
