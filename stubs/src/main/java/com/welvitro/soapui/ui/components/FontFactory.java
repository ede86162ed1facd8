// Stand-in for the host application's FontFactory (plain: only the members our code calls, simplest behaviour).
package com.welvitro.soapui.ui.components;

public class FontFactory
{
	public static Object createBold( int arg0 ) { return null; }
}
