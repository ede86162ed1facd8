// Stand-in for the host application's DefaultLicenseStateManager (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license;

public class DefaultLicenseStateManager
{
	public DefaultLicenseStateManager()
	{
	}
	public DefaultLicenseStateManager( com.welvitro.ready.license.state.LicenseState arg0, com.welvitro.ready.license.NullFlow arg1 )
	{
	}
}
