// Stand-in for the host application's LicenseModule (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license;

public class LicenseModule
{
	public LicenseModule()
	{
	}
}
