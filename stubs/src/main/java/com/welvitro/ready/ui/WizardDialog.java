// Stand-in for the host application's wizard: shows its steps one after the other with Back, Next/Finish
// and Cancel; the steps share one context map.
package com.welvitro.ready.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.eviware.soapui.support.UISupport;

public class WizardDialog extends JDialog
{
	private final List<WizardStepPanel> steps;
	private final Map<String, Object> context = new HashMap<String, Object>();
	private final CardLayout cards = new CardLayout();
	private final JPanel stepPanel = new JPanel( cards );
	private final JButton backButton = new JButton( "Back" );
	private final JButton nextButton = new JButton( "Next" );
	private final JButton cancelButton = new JButton( "Cancel" );
	private String finishButtonText = "Finish";
	private int current;

	public WizardDialog( String title, String description, Dimension size, List<WizardStepPanel> steps, String helpText,
			String helpUrl )
	{
		super( UISupport.getMainFrame(), title, true );
		this.steps = steps;
		JPanel panel = new JPanel( new BorderLayout( 0, 8 ) );
		panel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
		panel.add( new JLabel( description ), BorderLayout.NORTH );
		for( int i = 0; i < steps.size(); i++ )
		{
			WizardStepPanel step = steps.get( i );
			step.setContext( context );
			step.addPropertyChangeListener( "readyToProceed", e -> updateButtons() );
			stepPanel.add( step, String.valueOf( i ) );
		}
		panel.add( stepPanel, BorderLayout.CENTER );
		JPanel bottom = new JPanel( new BorderLayout() );
		if( helpText != null )
			bottom.add( UISupport.createLabelLink( helpUrl, helpText ), BorderLayout.WEST );
		JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		buttons.add( backButton );
		buttons.add( nextButton );
		buttons.add( cancelButton );
		bottom.add( buttons, BorderLayout.EAST );
		panel.add( bottom, BorderLayout.SOUTH );
		setContentPane( panel );
		if( size != null )
			setSize( size );
		backButton.addActionListener( e -> show( current - 1 ) );
		nextButton.addActionListener( e -> next() );
		cancelButton.addActionListener( e -> dispose() );
	}

	public void setFinishButtonText( String finishButtonText )
	{
		this.finishButtonText = finishButtonText;
		updateButtons();
	}

	private void next()
	{
		if( !steps.get( current ).proceed() )
			return;
		if( current == steps.size() - 1 )
			dispose();
		else
			show( current + 1 );
	}

	private void show( int index )
	{
		current = index;
		steps.get( index ).doBuild();
		cards.show( stepPanel, String.valueOf( index ) );
		updateButtons();
	}

	private void updateButtons()
	{
		if( steps.isEmpty() )
			return;
		backButton.setEnabled( current > 0 );
		nextButton.setText( current == steps.size() - 1 ? finishButtonText : "Next" );
		nextButton.setEnabled( steps.get( current ).isReadyToProceed() );
	}

	@Override
	public void setVisible( boolean visible )
	{
		if( visible && !steps.isEmpty() )
		{
			show( current );
			setLocationRelativeTo( getOwner() );
		}
		super.setVisible( visible );
	}
}
