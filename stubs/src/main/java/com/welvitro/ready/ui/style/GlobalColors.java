// Stand-in for the host application's named colours.
package com.welvitro.ready.ui.style;

import java.awt.Color;

public class GlobalColors
{
	public static final Color PACIFIC_BLUE = new Color( 0x1D9BD6 );
}
