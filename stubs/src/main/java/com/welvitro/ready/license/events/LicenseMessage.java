// Stand-in for the host application's LicenseMessage (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license.events;

public interface LicenseMessage
{
	default Object getLicensedModuleName(  ) { return null; }
}
