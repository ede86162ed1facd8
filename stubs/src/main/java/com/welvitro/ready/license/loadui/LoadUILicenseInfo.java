// Stand-in for the host application's details of a load-testing licence: its limits (-1: none).
package com.welvitro.ready.license.loadui;

import com.welvitro.ready.license.ModuleLicenseInfo;

public interface LoadUILicenseInfo extends ModuleLicenseInfo
{
	/** Seconds a test may run. */
	long getTimeLimit();

	long getVuLimit();

	/** Percentage of raw data that may be exported. */
	long getRawDataLimit();

	String getRawDataLimitMessage();
}
