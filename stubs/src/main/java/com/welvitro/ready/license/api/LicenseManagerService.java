// Stand-in for the host application's licence manager of one product module. In this build no licence is
// ever present: the stand-in that LicenseService hands out answers "not valid" and has no licence info.
package com.welvitro.ready.license.api;

import com.welvitro.ready.license.loadui.LoadUILicenseInfo;

public interface LicenseManagerService
{
	boolean isLicenseValid();

	/** The present licence's details; null when no licence is present. */
	LoadUILicenseInfo getLicenseInfo();
}
