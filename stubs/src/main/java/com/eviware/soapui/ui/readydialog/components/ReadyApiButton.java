// Stand-in for the host application's dialog button (a Swing button).
package com.eviware.soapui.ui.readydialog.components;

import javax.swing.JButton;

public class ReadyApiButton extends JButton
{
	public ReadyApiButton()
	{
	}

	public ReadyApiButton( String text )
	{
		super( text );
	}
}
