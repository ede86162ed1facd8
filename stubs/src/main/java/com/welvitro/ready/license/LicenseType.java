// Stand-in for the host application's kinds of licence.
package com.welvitro.ready.license;

public enum LicenseType
{
	TRIAL, COMMERCIAL, FLOATING
}
