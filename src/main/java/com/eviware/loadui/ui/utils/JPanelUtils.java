package com.eviware.loadui.ui.utils;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

/**
 * Switches every component inside a panel on or off, nested panels included.
 */
public class JPanelUtils
{
	public static void setEnabledForPanelContent( JPanel panel, boolean enabled )
	{
		// The panel itself keeps its state; only what is inside it changes.
		setEnabled( panel, enabled );
	}

	private static void setEnabled( Container container, boolean enabled )
	{
		for( Component component : container.getComponents() )
		{
			component.setEnabled( enabled );
			// Every Swing component is a Container, so this reaches every nested component.
			if( component instanceof Container )
				setEnabled( ( Container )component, enabled );
		}
	}
}
