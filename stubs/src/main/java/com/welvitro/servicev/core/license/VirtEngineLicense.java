// Stand-in for the host application's virtual services licence (virtual services are absent).
package com.welvitro.servicev.core.license;

public interface VirtEngineLicense
{
}
