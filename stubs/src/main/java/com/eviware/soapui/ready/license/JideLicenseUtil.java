// Stand-in for the host application's JideLicenseUtil (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.ready.license;

public class JideLicenseUtil
{
	public static void activateLicense(  ) { }
	public static void deactivateLicense(  ) { }
}
