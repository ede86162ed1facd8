// Stand-in for the host application's LicenseManagerService (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license.slm;

public interface LicenseManagerService
{
}
