// Stand-in for the host application's base dialog: a title, the content the subclass builds, an optional
// help link, and a bottom row of buttons that the subclass adds.
package com.eviware.soapui.ui.common.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import com.eviware.soapui.support.UISupport;

public abstract class ReadyApiBaseDialog extends JDialog
{
	protected static final Border DEFAULT_EMPTY_BORDER = BorderFactory.createEmptyBorder();

	private final JPanel bottomPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
	protected JButton cancelButton;
	private final String helpText;
	private final String helpUrl;
	private boolean built;

	public ReadyApiBaseDialog()
	{
		this( null, null );
	}

	public ReadyApiBaseDialog( String title, Dimension preferredSize )
	{
		this( title, preferredSize, null, null );
	}

	public ReadyApiBaseDialog( String title, Dimension preferredSize, String helpText, String helpUrl )
	{
		super( UISupport.getMainFrame(), title, true );
		this.helpText = helpText;
		this.helpUrl = helpUrl;
		if( preferredSize != null )
			setPreferredSize( preferredSize );
	}

	public abstract JComponent buildContent();

	protected Border getDefaultBottomPanelBorder()
	{
		return BorderFactory.createEmptyBorder( 8, 8, 8, 8 );
	}

	protected Color getDefaultBackgroundColor()
	{
		return null;
	}

	private synchronized void build()
	{
		if( built )
			return;
		built = true;
		JPanel panel = new JPanel( new BorderLayout() );
		if( getDefaultBackgroundColor() != null )
			panel.setBackground( getDefaultBackgroundColor() );
		panel.add( buildContent(), BorderLayout.CENTER );
		JPanel bottom = new JPanel( new BorderLayout() );
		bottom.setBorder( getDefaultBottomPanelBorder() );
		if( helpText != null )
			bottom.add( UISupport.createLabelLink( helpUrl, helpText ), BorderLayout.WEST );
		bottom.add( bottomPanel, BorderLayout.EAST );
		panel.add( bottom, BorderLayout.SOUTH );
		setContentPane( panel );
		pack();
		setLocationRelativeTo( getOwner() );
	}

	public void addButton( JButton button )
	{
		bottomPanel.add( button );
	}

	/** An OK button that becomes the dialog's default button; it closes the dialog when checkOkButtonConditions agrees. */
	public JButton addDefaultButton()
	{
		JButton button = new JButton( "OK" );
		button.addActionListener( e -> {
			if( checkOkButtonConditions() )
				dispose();
		} );
		addDefaultButton( button );
		return button;
	}

	/** Whether OK may close the dialog (a subclass does its work here). */
	protected boolean checkOkButtonConditions()
	{
		return true;
	}

	public void addDefaultButton( JButton button )
	{
		bottomPanel.add( button );
		getRootPane().setDefaultButton( button );
	}

	/** A Cancel button that closes the dialog. */
	public void addCancelButton()
	{
		cancelButton = new JButton( "Cancel" );
		cancelButton.addActionListener( e -> dispose() );
		bottomPanel.add( cancelButton );
	}

	public void setBottomPanelVisible( boolean visible )
	{
		bottomPanel.setVisible( visible );
	}

	@Override
	@SuppressWarnings( "deprecation" )
	public void show()
	{
		build();
		super.show();
	}
}
