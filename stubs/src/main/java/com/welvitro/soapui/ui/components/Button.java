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
}
