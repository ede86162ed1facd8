// Stand-in for the host application's tool bar component: a Swing tool bar with fixed-size items and gaps.
package com.eviware.soapui.support.components;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.JToolBar;

public class JXToolBar extends JToolBar
{
	public Component addFixed( Component component )
	{
		component.setMaximumSize( component.getPreferredSize() );
		return add( component );
	}

	public void addRelatedGap()
	{
		add( Box.createHorizontalStrut( 4 ) );
	}
}
