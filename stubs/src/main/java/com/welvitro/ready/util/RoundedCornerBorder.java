// Stand-in for the host application's rounded border: a line border with round corners and insets.
package com.welvitro.ready.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

public class RoundedCornerBorder extends AbstractBorder
{
	private final Color color;
	private final int radius;
	private int insets = 4;

	public RoundedCornerBorder( Color color, int radius )
	{
		this.color = color;
		this.radius = radius;
	}

	public void setBorderInsets( int insets )
	{
		this.insets = insets;
	}

	@Override
	public Insets getBorderInsets( Component c )
	{
		return new Insets( insets, insets, insets, insets );
	}

	@Override
	public void paintBorder( Component c, Graphics g, int x, int y, int width, int height )
	{
		Graphics2D g2 = ( Graphics2D )g.create();
		g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		g2.setColor( color );
		g2.drawRoundRect( x, y, width - 1, height - 1, radius, radius );
		g2.dispose();
	}
}
