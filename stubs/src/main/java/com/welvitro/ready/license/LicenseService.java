// Stand-in for the host application's licence service: hands out the licence manager of a module. No
// licence is present in this build, so every manager refuses (isLicenseValid false, no licence info).
package com.welvitro.ready.license;

import com.welvitro.ready.license.api.LicenseManagerService;

public class LicenseService
{
	private static final LicenseManagerService NO_LICENSE = new LicenseManagerService()
	{
		@Override
		public boolean isLicenseValid()
		{
			return false;
		}

		@Override
		public com.welvitro.ready.license.loadui.LoadUILicenseInfo getLicenseInfo()
		{
			return null;
		}
	};

	public LicenseManagerService getLicenseManager( com.welvitro.ready.license.protection.LicensedModule module )
	{
		return NO_LICENSE;
	}
}
