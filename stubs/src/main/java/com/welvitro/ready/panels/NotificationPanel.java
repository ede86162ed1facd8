// Stand-in for the host application's NotificationPanel: a strip that shows one information message.
package com.welvitro.ready.panels;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NotificationPanel extends JPanel
{
	private final JLabel label = new JLabel();

	public NotificationPanel()
	{
		super( new BorderLayout() );
		setBackground( new Color( 0xFFF6D5 ) );
		setBorder( BorderFactory.createEmptyBorder( 6, 8, 6, 8 ) );
		add( label, BorderLayout.CENTER );
	}

	public void setMessage( String message )
	{
		label.setText( message );
	}

	public void showInfoMessage( String message )
	{
		setMessage( message );
		setVisible( true );
	}
}
