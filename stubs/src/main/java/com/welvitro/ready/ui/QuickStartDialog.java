// Stand-in for the host application's quick start dialog: the user picks one of the options (a list of
// radio buttons).
package com.welvitro.ready.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.license.api.LicenseManagerService;

public class QuickStartDialog extends JDialog
{
	private String selectedOption;

	public QuickStartDialog( String title, List<QuickStartOption> options, String helpText, String helpUrl,
			LicenseManagerService licenseManager, String description )
	{
		super( UISupport.getMainFrame(), title, true );
		JPanel panel = new JPanel( new BorderLayout( 0, 8 ) );
		panel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
		panel.add( new JLabel( description ), BorderLayout.NORTH );
		JPanel choices = new JPanel( new GridLayout( 0, 1 ) );
		ButtonGroup group = new ButtonGroup();
		for( QuickStartOption option : options )
		{
			JRadioButton button = new JRadioButton( option.getCaption() );
			button.setToolTipText( option.getDescription() );
			button.addActionListener( e -> selectedOption = option.getCaption() );
			group.add( button );
			choices.add( button );
		}
		panel.add( choices, BorderLayout.CENTER );
		JPanel bottom = new JPanel( new BorderLayout() );
		if( helpText != null )
			bottom.add( UISupport.createLabelLink( helpUrl, helpText ), BorderLayout.WEST );
		JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		JButton ok = new JButton( "OK" );
		ok.addActionListener( e -> dispose() );
		JButton cancel = new JButton( "Cancel" );
		cancel.addActionListener( e -> {
			selectedOption = null;
			dispose();
		} );
		buttons.add( ok );
		buttons.add( cancel );
		bottom.add( buttons, BorderLayout.EAST );
		panel.add( bottom, BorderLayout.SOUTH );
		setContentPane( panel );
		pack();
	}

	/** The caption of the option picked; null when the dialog was cancelled. */
	public String getSelectedOption()
	{
		return selectedOption;
	}
}
