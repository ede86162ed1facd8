// Stand-in for the host application's GlobalColors (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui.style;

public class GlobalColors
{
	public static final java.awt.Color PACIFIC_BLUE = null;
}
