// Stand-in for the host application's LicenseUtil (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license.util;

public class LicenseUtil
{
	public static boolean nameMatchesModule( Object arg0, Object arg1 ) { return false; }
	public static boolean isTrialActivationAvailable( Object arg0 ) { return false; }
	public static void tryToGetLicense( Object arg0, String arg1 ) { }
	public static boolean isProNonTrialLicenseAvailable( Object arg0 ) { return false; }
}
