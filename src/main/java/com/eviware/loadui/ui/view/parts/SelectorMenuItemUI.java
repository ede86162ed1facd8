package com.eviware.loadui.ui.view.parts;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.MenuItemUI;

/**
 * Look of an item of a drop-down selector: drawn by the look and feel's own menu item UI, with a
 * "PRO" mark on items that need a Pro licence when none is present.
 */
public class SelectorMenuItemUI extends MenuItemUI
{
	private final ComponentUI delegate;

	public SelectorMenuItemUI( ComponentUI delegate )
	{
		this.delegate = delegate;
	}

	@Override
	public void installUI( JComponent c )
	{
		// Install, uninstall and sizing come from the delegate alone; only painting adds anything.
		delegate.installUI( c );
	}

	@Override
	public void uninstallUI( JComponent c )
	{
		delegate.uninstallUI( c );
	}

	@Override
	public java.awt.Dimension getPreferredSize( JComponent c )
	{
		return delegate.getPreferredSize( c );
	}

	@Override
	public void update( Graphics g, JComponent c )
	{
		// The look and feel draws the item first; the mark is painted over it.
		delegate.update( g, c );
		if( c instanceof LoadUIDropDownSelector.LoadUIPopupMenuItem )
		{
			LoadUIDropDownSelector<?>.LoadUIPopupMenuItem item = ( LoadUIDropDownSelector<?>.LoadUIPopupMenuItem )c;
			if( item.isProVersionItem() && !item.isLicensePresent() )
			{
				g.setColor( new Color( 0xE08A00 ) );
				// Right-aligned with a 6-pixel margin, with the baseline set so the text sits
				// roughly centred vertically.
				g.drawString( "PRO", c.getWidth() - g.getFontMetrics().stringWidth( "PRO" ) - 6,
						( c.getHeight() + g.getFontMetrics().getAscent() ) / 2 - 2 );
			}
		}
	}
}
