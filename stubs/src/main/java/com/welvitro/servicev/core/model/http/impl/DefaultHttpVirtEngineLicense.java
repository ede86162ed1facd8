// Stand-in for the host application's DefaultHttpVirtEngineLicense (plain: only the members our code calls, simplest behaviour).
package com.welvitro.servicev.core.model.http.impl;

public class DefaultHttpVirtEngineLicense
{
}
