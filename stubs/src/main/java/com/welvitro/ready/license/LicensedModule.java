// Stand-in for the host application's list of licensed product modules: only the load-testing module.
package com.welvitro.ready.license;

public enum LicensedModule
{
	LoadUI
}
