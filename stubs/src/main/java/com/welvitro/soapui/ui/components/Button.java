// Stand-in for the host application's button (a Swing button).
package com.welvitro.soapui.ui.components;

import javax.swing.Action;
import javax.swing.JButton;

public class Button extends JButton
{
	public Button()
	{
	}

	public Button( String text )
	{
		super( text );
	}

	public Button( Action action )
	{
		super( action );
	}

	public Button withAction( Action action )
	{
		setAction( action );
		return this;
	}

	public Button withText( String text )
	{
		setText( text );
		return this;
	}

	/** The small size of dialog buttons. */
	public Button withSSize()
	{
		setPreferredSize( new java.awt.Dimension( 90, getPreferredSize().height ) );
		return this;
	}
}
