package com.eviware.loadui.ui.view.parts;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPopupMenu;

/**
 * A pop-up menu for long item lists: it never gets taller than a fixed number of rows and is
 * scrolled with the mouse wheel; scrollToItem brings the given item into view.
 */
public class LoadUIScrollPopupMenu extends JPopupMenu
{
	private static final int MAX_VISIBLE_ITEMS = 15;
	private int firstVisible = 0;

	public LoadUIScrollPopupMenu( String label )
	{
		super( label );
		addMouseWheelListener( e -> scrollBy( e.getWheelRotation() ) );
	}

	private void scrollBy( int rows )
	{
		int items = getComponentCount();
		// Keeps the window inside the item list. With 20 items firstVisible stays in 0..5; with 15
		// or fewer it stays 0.
		firstVisible = Math.max( 0, Math.min( firstVisible + rows, Math.max( 0, items - MAX_VISIBLE_ITEMS ) ) );
		updateVisible();
	}

	public void scrollToItem( int index )
	{
		int items = getComponentCount();
		// Moves the window only when the item is outside it, putting the item at the top where
		// possible. Index 18 of 20 gives firstVisible 5.
		if( index < firstVisible || index >= firstVisible + MAX_VISIBLE_ITEMS )
			firstVisible = Math.max( 0, Math.min( index, Math.max( 0, items - MAX_VISIBLE_ITEMS ) ) );
		updateVisible();
	}

	private void updateVisible()
	{
		Component[] components = getComponents();
		for( int i = 0; i < components.length; i++ )
			components[i].setVisible( components.length <= MAX_VISIBLE_ITEMS || ( i >= firstVisible && i < firstVisible + MAX_VISIBLE_ITEMS ) );
		Dimension size = getPreferredSize();
		// Sized to the visible items, so the menu's height follows them.
		setPopupSize( size );
		revalidate();
		repaint();
	}
}
