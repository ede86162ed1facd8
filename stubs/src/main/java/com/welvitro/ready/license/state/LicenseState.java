// Stand-in for the host application's LicenseState (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license.state;

public interface LicenseState
{
}
