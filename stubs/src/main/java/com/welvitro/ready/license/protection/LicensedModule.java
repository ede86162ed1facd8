// Stand-in for the host application's licensed product modules as the licence protection layer names
// them: only the load-testing module.
package com.welvitro.ready.license.protection;

public enum LicensedModule
{
	LoadUI
}
