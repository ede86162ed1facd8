// Stand-in for the host application's LicenseUserInterface (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license;

public interface LicenseUserInterface
{
}
