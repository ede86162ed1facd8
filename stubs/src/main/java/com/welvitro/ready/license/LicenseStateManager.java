// Stand-in for the host application's LicenseStateManager (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license;

public interface LicenseStateManager
{
	default com.welvitro.ready.license.slm.LicenseManagerService getForModule( Object arg0 ) { return null; }
}
