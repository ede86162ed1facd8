package com.eviware.loadui.ui.view.scenarioTarget;

import java.awt.Graphics;

/**
 * Draws the arrow heads of the lines between targets; the point given is the arrow's tip.
 */
public class ArrowDrawUtils
{
	public static final int ARROW_SIZE = 5;

	public static void drawVerticalDownArrow( Graphics g, int x, int y )
	{
		// A tip at (50, 20) gives the triangle (45, 15), (55, 15), (50, 20): the base is above the
		// tip and 10 px wide.
		g.fillPolygon( new int[] { x - ARROW_SIZE, x + ARROW_SIZE, x }, new int[] { y - ARROW_SIZE, y - ARROW_SIZE, y }, 3 );
	}

	public static void drawHorizRightArrow( Graphics g, int x, int y )
	{
		g.fillPolygon( new int[] { x - ARROW_SIZE, x - ARROW_SIZE, x }, new int[] { y - ARROW_SIZE, y + ARROW_SIZE, y }, 3 );
	}
}
