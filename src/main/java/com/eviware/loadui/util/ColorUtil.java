package com.eviware.loadui.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The colors of chart lines, and small icons showing a color in a legend.
 */
public final class ColorUtil
{
	public static final Color BLUE_COLOR = new Color( 0x2F, 0x6F, 0xC4 );
	public static final Color YELLOW_COLOR = new Color( 0xE8, 0xC3, 0x1A );
	public static final Color LIGHT_TURQUOISE_COLOR = new Color( 0x5F, 0xD3, 0xD0 );
	public static final Color REVENDER_COLOR = new Color( 0xB5, 0x9E, 0xE0 );
	public static final Color GRAY_COLOR = new Color( 0x8C, 0x8C, 0x8C );
	public static final Color RED_COLOR = new Color( 0xE0, 0x30, 0x2C );
	public static final Color GREEN_COLOR = new Color( 0x3C, 0xA8, 0x3C );
	public static final Color ORANGE_COLOR = new Color( 0xF2, 0x8C, 0x1E );
	public static final Color DARK_VIOLET_COLOR = new Color( 0x6A, 0x2C, 0x91 );
	public static final Color DARK_RED_COLOR = new Color( 0x8B, 0x1A, 0x1A );

	/**
	 * This order decides which line gets which color. Reordering it changes the colors of existing
	 * charts.
	 */
	private static final Color[] DEFAULT_COLORS = { BLUE_COLOR, YELLOW_COLOR, RED_COLOR, GREEN_COLOR, ORANGE_COLOR,
			LIGHT_TURQUOISE_COLOR, REVENDER_COLOR, GRAY_COLOR, DARK_VIOLET_COLOR, DARK_RED_COLOR };

	private static final int ICON_SIZE = 10;

	private ColorUtil()
	{
	}

	/**
	 * The color of the n-th line of a chart; the colors repeat after the last one.
	 */
	public static Color getDefaultColor( int index )
	{
		// floorMod keeps negative indexes in range too. With 10 colors, 12 gives RED_COLOR (index
		// 2) and -1 gives DARK_RED_COLOR (index 9).
		return DEFAULT_COLORS[Math.floorMod( index, DEFAULT_COLORS.length )];
	}

	/**
	 * A small square filled with the color.
	 */
	public static Icon getColorIcon( final Color color )
	{
		// Each call returns a new icon that keeps the given color.
		return new Icon()
		{
			@Override
			public void paintIcon( Component c, Graphics g, int x, int y )
			{
				g.setColor( color );
				g.fillRect( x, y, ICON_SIZE, ICON_SIZE );
				g.setColor( Color.DARK_GRAY );
				// drawRect covers width + 1 pixels, so size - 1 keeps the border inside the 10x10
				// fill.
				g.drawRect( x, y, ICON_SIZE - 1, ICON_SIZE - 1 );
			}

			@Override
			public int getIconWidth()
			{
				return ICON_SIZE;
			}

			@Override
			public int getIconHeight()
			{
				return ICON_SIZE;
			}
		};
	}
}
