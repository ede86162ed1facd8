// Stand-in for the host application's screen scaling: sizes scaled by the screen's resolution against
// 96 dpi (1 when headless).
package com.welvitro.ready.util;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

public class ScreenHelper
{
	private static double scale()
	{
		return GraphicsEnvironment.isHeadless() ? 1.0 : Math.max( 1.0, Toolkit.getDefaultToolkit().getScreenResolution() / 96.0 );
	}

	public static int getScaledValue( int value )
	{
		return ( int )Math.round( value * scale() );
	}

	public static Dimension getScaledDimension( int width, int height )
	{
		return new Dimension( getScaledValue( width ), getScaledValue( height ) );
	}
}
