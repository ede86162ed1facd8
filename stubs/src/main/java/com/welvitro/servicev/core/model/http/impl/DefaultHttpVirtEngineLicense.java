// Stand-in for the host application's HTTP virtual services licence (virtual services are absent).
package com.welvitro.servicev.core.model.http.impl;

import com.welvitro.servicev.core.license.VirtEngineLicense;

public class DefaultHttpVirtEngineLicense implements VirtEngineLicense
{
}
