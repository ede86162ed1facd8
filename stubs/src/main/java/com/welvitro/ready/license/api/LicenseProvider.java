// Stand-in for the host application's LicenseProvider (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license.api;

public enum LicenseProvider
{
	JPROD;
}
