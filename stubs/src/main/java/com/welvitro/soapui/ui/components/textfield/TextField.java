// Stand-in for the host application's text field (a Swing text field).
package com.welvitro.soapui.ui.components.textfield;

import javax.swing.JTextField;

public class TextField extends JTextField
{
	public TextField withText( String text )
	{
		setText( text );
		return this;
	}
}
