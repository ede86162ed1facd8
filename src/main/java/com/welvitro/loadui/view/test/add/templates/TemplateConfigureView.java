/*
 * Drives a fixed five-step wizard over one shared creator context: each step is a card in
 * stepPanel named by its index, and Next validates, stores and configures the shown step before
 * moving on. The last step is configured as soon as it is shown. Every step receives the same
 * creator and close callback, and an armed change in any step makes the view re-read whether Next
 * is enabled for the current step.
 */
package com.welvitro.loadui.view.test.add.templates;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.test.add.templates.creators.SlaView;
import com.eviware.loadui.ui.view.test.add.templates.creators.SummaryView;
import com.eviware.loadui.ui.view.test.add.templates.creators.TargetSelectionView;
import com.eviware.loadui.ui.view.test.add.templates.creators.TemplateConfigureCreatorView;
import com.eviware.loadui.ui.view.test.add.templates.creators.VUsSettingsView;
import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUICreatorTemplate;
import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUITestFromTemplateCreator;
import com.eviware.loadui.ui.view.test.add.templates.helpers.TestCreatorContext;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.welvitro.load.impl.LoadUITestUtils;

/**
 * The steps of setting up a load test from a template: target, virtual users, SLAs, server monitor
 * and summary. Next configures the shown step into the new test (the first step creates it) and
 * goes on; a step that is not armed keeps Next off. Each step change fires "CHANGE_STEP" with the
 * step number (from 1); the last step's button closes the view.
 */
public class TemplateConfigureView extends JPanel
{
	/**
	 * Fired with the old and new step as 1-based numbers; the first showStep(0) passes 1 and 1,
	 * which the int overload of firePropertyChange drops, so no event marks the start.
	 */
	public static final String CHANGE_STEP = "CHANGE_STEP";

	private final List<TemplateConfigureCreatorView> steps = new ArrayList<>();
	private final CardLayout cards = new CardLayout();
	private final JPanel stepPanel = new JPanel( cards );
	private final JButton nextButton = new JButton( "Next" );
	private final JButton cancelButton = new JButton( "Cancel" );
	private final JLabel stepLabel = new JLabel();
	private final TestCreatorContext context;
	private final Runnable onClose;
	/**
	 * The 0-based index of the shown step; as a string it is also that step's card name.
	 */
	private int current = 0;

	public TemplateConfigureView( WsdlProject project, LoadUICreatorTemplate template, Runnable onClose,
			LoadUIViewFactory viewFactory, LoadUITestUtils loadUITestUtils )
	{
		super( new BorderLayout() );
		this.onClose = onClose;
		context = new TestCreatorContext( template );
		context.setProject( project );
		LoadUITestFromTemplateCreator creator = new LoadUITestFromTemplateCreator( template, context );

		steps.add( new TargetSelectionView( creator, project, onClose ) );
		steps.add( new VUsSettingsView( creator, template, onClose ) );
		steps.add( new SlaView( creator, template, onClose ) );
		steps.add( viewFactory.createMonitorSettingsView( creator, template, onClose ) );
		steps.add( new SummaryView( creator, onClose ) );

		for( int i = 0; i < steps.size(); i++ )
		{
			TemplateConfigureCreatorView step = steps.get( i );
			stepPanel.add( step.getPanel(), String.valueOf( i ) );
			step.addPropertyChangeListener( TemplateConfigureCreatorView.ARMED_PROPERTY, e -> updateButtons() );
		}
		stepLabel.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) );
		add( stepLabel, BorderLayout.NORTH );
		add( stepPanel, BorderLayout.CENTER );
		JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		buttons.add( nextButton );
		buttons.add( cancelButton );
		add( buttons, BorderLayout.SOUTH );
		nextButton.addActionListener( e -> next() );
		cancelButton.addActionListener( e -> close() );
		showStep( 0 );
	}

	/**
	 * A failed validation keeps the step, and state is stored before configure runs. A false
	 * configure stops here on steps 1 to 4, but on the last step (index 4 of 5) its result is
	 * ignored and the view closes.
	 */
	private void next()
	{
		TemplateConfigureCreatorView step = steps.get( current );
		if( !step.isValidationOk() )
			return;
		step.storeState();
		if( !step.configure( context ) && current < steps.size() - 1 )
			return;
		if( current == steps.size() - 1 )
			close();
		else
			showStep( current + 1 );
	}

	private void showStep( int index )
	{
		// Taken before current changes, so the event carries the previous step's number; going
		// from index 1 to 2 fires 2 then 3.
		int old = current + 1;
		current = index;
		steps.get( index ).loadState();
		// The last step is configured and re-armed on entry, so its content reflects what the
		// earlier steps set before Finish is pressed.
		if( index == steps.size() - 1 )
		{
			steps.get( index ).configure( context );
			steps.get( index ).checkArmed();
		}
		cards.show( stepPanel, String.valueOf( index ) );
		stepLabel.setText( "Step " + ( index + 1 ) + " of " + steps.size() );
		nextButton.setText( index == steps.size() - 1 ? "Finish" : "Next" );
		// On the last step the button reads Finish and Cancel is hidden, leaving Finish as the
		// only button.
		cancelButton.setVisible( index < steps.size() - 1 );
		updateButtons();
		firePropertyChange( CHANGE_STEP, old, index + 1 );
	}

	private void updateButtons()
	{
		nextButton.setEnabled( steps.get( current ).armed );
	}

	private void close()
	{
		if( onClose != null )
			onClose.run();
	}
}
