// Stand-in for the host application's AbstractInterface (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.support;

public class AbstractInterface
{
}
