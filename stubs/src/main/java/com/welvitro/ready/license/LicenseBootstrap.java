// Stand-in for the host application's licence start-up: gives the one licence service (which answers
// that no licence is present).
package com.welvitro.ready.license;

public class LicenseBootstrap
{
	private static final LicenseService licenseService = new LicenseService();

	public static LicenseService getLicenseService()
	{
		return licenseService;
	}
}
