// Stand-in for the host application's BoxSelectorStyle (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui;

public class BoxSelectorStyle
{
	public static Object getExternalBoxSelectorStyle(  ) { return null; }
}
