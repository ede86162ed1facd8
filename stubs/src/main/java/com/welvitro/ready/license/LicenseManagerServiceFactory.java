// Stand-in for the host application's licence look-ups: no licence is present in this build, so every
// check is refused.
package com.welvitro.ready.license;

public class LicenseManagerServiceFactory
{
	public static boolean isValidLoadUIProLicensePresent()
	{
		return false;
	}

	public static boolean hasValidLicense( Object module )
	{
		return false;
	}

	public static LicenseService getInstance()
	{
		return LicenseBootstrap.getLicenseService();
	}
}
