// Stand-in for the host application's plain dialog: a title, a description line, the content that the
// subclass builds, and OK/Cancel buttons that call handleOk/handleCancel (true closes the dialog).
package com.eviware.soapui.impl.wsdl.actions.project;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.eviware.soapui.support.UISupport;

public class FlatDialog extends JDialog
{
	/** The panel holding the OK and Cancel buttons (made by init). */
	protected JPanel buttons;
	private final String description;
	private final JButton okButton = new JButton( "OK" );
	private final JButton cancelButton = new JButton( "Cancel" );
	private boolean initialized;

	public FlatDialog( String title, String description, String helpUrl )
	{
		this( title, description, helpUrl, true );
	}

	public FlatDialog( String title, String description, String helpUrl, boolean modal )
	{
		super( UISupport.getMainFrame(), title, modal );
		this.description = description;
		okButton.addActionListener( e -> {
			if( handleOk() )
				setVisible( false );
		} );
		cancelButton.addActionListener( e -> {
			if( handleCancel() )
				setVisible( false );
		} );
	}

	public FlatDialog( String title, String description, String helpUrl, String helpLinkName, boolean modal )
	{
		this( title, description, helpUrl, modal );
	}

	public FlatDialog( String title, String description, String helpUrl, String helpLinkName, boolean modal,
			boolean resizable )
	{
		this( title, description, helpUrl, modal );
		setResizable( resizable );
	}

	/** Lays the dialog out; called once, before it is first shown. */
	protected synchronized void init()
	{
		if( initialized )
			return;
		initialized = true;
		JPanel panel = new JPanel( new BorderLayout( 0, 8 ) );
		panel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
		if( description != null )
			panel.add( new JLabel( description ), BorderLayout.NORTH );
		panel.add( buildContent(), BorderLayout.CENTER );
		buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		buttons.add( okButton );
		buttons.add( cancelButton );
		panel.add( buttons, BorderLayout.SOUTH );
		modifyButtons();
		setContentPane( panel );
		pack();
	}

	protected Component buildContent()
	{
		return new JPanel();
	}

	protected void modifyButtons()
	{
	}

	protected boolean handleOk()
	{
		return true;
	}

	protected boolean handleCancel()
	{
		return true;
	}

	protected void beforeShow()
	{
	}

	protected void beforeHide()
	{
	}

	@Override
	public void setVisible( boolean visible )
	{
		if( visible )
		{
			init();
			beforeShow();
			setLocationRelativeTo( getOwner() );
		}
		else
			beforeHide();
		super.setVisible( visible );
	}

	public void setOkButtonLabel( String label )
	{
		okButton.setText( label );
	}

	public void setCancelButtonLabel( String label )
	{
		cancelButton.setText( label );
	}

	public void setOkButtonEnabled( boolean enabled )
	{
		okButton.setEnabled( enabled );
	}
}
