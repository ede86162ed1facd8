// Stand-in for the host application's ThemeUtils (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.ui.common;

public class ThemeUtils
{
	public static boolean isLightTheme(  ) { return false; }
}
