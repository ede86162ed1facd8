/*
 * A component that paints one optional image centred in itself and, while the public selected flag
 * is set, a two-pixel frame just inside its edges; nothing here repaints when that flag changes.
 */
package com.welvitro.loadui.view.test.add.creators;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Draws a template's picture, framed in the selection colour while the template is selected.
 */
public class IconPainter extends JComponent
{
	public boolean selected;
	private final ImageIcon image;

	public IconPainter( ImageIcon image )
	{
		this.image = image;
		// The preferred size leaves 4 pixels on each side of the image, so a 32 by 32 icon gives
		// 40 by 40; with no image the size is 64 by 48.
		int width = image == null ? 64 : image.getIconWidth() + 8;
		int height = image == null ? 48 : image.getIconHeight() + 8;
		setPreferredSize( new Dimension( width, height ) );
	}

	@Override
	protected void paintComponent( Graphics g )
	{
		Graphics2D g2 = ( Graphics2D )g.create();
		if( image != null )
			image.paintIcon( this, g2, ( getWidth() - image.getIconWidth() ) / 2, ( getHeight() - image.getIconHeight() ) / 2 );
		if( selected )
		{
			g2.setColor( new Color( 0x3F8FD2 ) );
			// drawRect covers width plus one pixels, so these rectangles span columns 1 to w-2 and
			// 2 to w-3.
			g2.drawRect( 1, 1, getWidth() - 3, getHeight() - 3 );
			g2.drawRect( 2, 2, getWidth() - 5, getHeight() - 5 );
		}
		g2.dispose();
	}
}
