package com.eviware.loadui.ui.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Passes a mouse event on to the parent of the component that got it, so that a child (a chart, a
 * label) does not swallow the clicks its container listens for.
 */
public class EventsHelper
{
	public static void dispatchMoseEventToParent( Component source, MouseEvent e )
	{
		Container parent = source.getParent();
		// A component without a parent drops the event.
		if( parent == null )
			return;
		// The event is converted to the parent's coordinates, or the parent would see the click at
		// the child's position.
		parent.dispatchEvent( SwingUtilities.convertMouseEvent( source, e, parent ) );
	}
}
