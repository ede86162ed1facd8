// Stand-in for the host application's MessageWithActionsPanel: a message and a button for an action.
package com.eviware.soapui.ui;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MessageWithActionsPanel extends JPanel
{
	public MessageWithActionsPanel( String message, Action action, String actionText )
	{
		super( new FlowLayout( FlowLayout.LEFT ) );
		add( new JLabel( message ) );
		if( action != null )
		{
			JButton button = new JButton( action );
			button.setText( actionText );
			add( button );
		}
	}
}
