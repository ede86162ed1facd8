/*
 * Panel holding one button that asks for a scenario name, prefilled with a generated one, and
 * posts an asynchronous command to create a scenario of that name in the project.
 */
package com.welvitro.loadui.view.scenario;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.eviware.loadui.api.events.command.scenario.LoadScenarioCreateCommand;
import com.eviware.loadui.ui.view.scenario.LoadUiScenarioNameEditor;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * The "Add Scenario" button under the scenarios of the load page: asks for a unique name and adds
 * a scenario of that name.
 */
public class AddScenarioButtonContainer extends JPanel
{
	private final JButton addButton = new JButton( "Add Scenario" );

	public AddScenarioButtonContainer( final ReadyApiEventBus eventBus, final LoadTestFacade loadTestFacade )
	{
		super( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
		setOpaque( false );
		addButton.addActionListener( e -> {
			String name = new LoadUiScenarioNameEditor( loadTestFacade, "New Scenario", "Name of the new scenario",
					loadTestFacade.generateScenarioName() ).getNewName();
			// A null name, when no name is given, creates nothing.
			if( name != null )
				eventBus.postAsync( new LoadScenarioCreateCommand( loadTestFacade.getProjectItem().getId(), name ) );
		} );
		add( addButton );
	}

	@Override
	public void setEnabled( boolean enabled )
	{
		// Disabling the panel alone does not disable the button inside it, so the state is passed
		// on.
		super.setEnabled( enabled );
		addButton.setEnabled( enabled );
	}
}
