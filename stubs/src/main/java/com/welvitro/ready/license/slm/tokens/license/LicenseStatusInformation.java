// Stand-in for the host application's LicenseStatusInformation (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license.slm.tokens.license;

public interface LicenseStatusInformation
{
}
