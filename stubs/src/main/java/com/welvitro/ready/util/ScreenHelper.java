// Stand-in for the host application's ScreenHelper (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.util;

public class ScreenHelper
{
	public static java.awt.Dimension getScaledDimension( int arg0, int arg1 ) { return null; }
	public static Object getScaledValue( int arg0 ) { return null; }
}
