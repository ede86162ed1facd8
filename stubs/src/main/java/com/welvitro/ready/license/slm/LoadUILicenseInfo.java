// Stand-in for the host application's LoadUILicenseInfo (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license.slm;

public interface LoadUILicenseInfo
{
	default Object getRawDataLimit(  ) { return null; }
	default Object getRawDataLimitMessage(  ) { return null; }
	default java.lang.Number getTimeLimit(  ) { return null; }
	default long getVuLimit(  ) { return 0; }
}
