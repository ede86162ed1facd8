// Stand-in for the host application's VirtEngineLicense (plain: only the members our code calls, simplest behaviour).
package com.welvitro.servicev.core.license;

public interface VirtEngineLicense
{
}
