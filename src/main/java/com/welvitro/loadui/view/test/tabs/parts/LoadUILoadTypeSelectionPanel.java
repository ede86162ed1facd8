/*
 * Offers one radio button per load generator type, with the one the facade reports preselected.
 * Picking another type posts a project property update. It then finds, among the registry's
 * profile types of that generator type, the one whose name sorts first, and posts for each
 * scenario the profile that scenario selects for it.
 */
package com.welvitro.loadui.view.test.tabs.parts;

import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import com.eviware.loadui.api.events.command.profile.ProfileUpdateCommand;
import com.eviware.loadui.api.events.command.project.ProjectPropertyUpdateCommand;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadProfileType;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.impl.LoadUIProfileRegistry;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * Chooses the load type of the test: virtual users or rate. Switching posts the test's
 * "loadGeneratorType" and gives every scenario a profile of the new type (the first the registry
 * has, by name).
 */
public class LoadUILoadTypeSelectionPanel extends JPanel
{
	public static final String LOAD_GENERATOR_TYPE_PROPERTY = "loadGeneratorType";

	private final ReadyApiEventBus eventBus;
	private final LoadTestFacade loadTestFacade;
	private final LoadUIProfileRegistry profileRegistry;

	public LoadUILoadTypeSelectionPanel( ReadyApiEventBus eventBus, LoadTestFacade loadTestFacade, LoadUIViewFactory viewFactory,
			LoadUIProfileRegistry profileRegistry )
	{
		super( new FlowLayout( FlowLayout.LEFT, 6, 0 ) );
		this.eventBus = eventBus;
		this.loadTestFacade = loadTestFacade;
		this.profileRegistry = profileRegistry;
		add( new JLabel( "Load type:" ) );
		ButtonGroup group = new ButtonGroup();
		for( final LoadGeneratorType type : LoadGeneratorType.values() )
		{
			JRadioButton button = new JRadioButton( type.toString(), type == loadTestFacade.getLoadGeneratorType() );
			// Fires on every click, including a click on the button already selected; select
			// ignores that case.
			button.addActionListener( e -> select( type ) );
			group.add( button );
			add( button );
		}
	}

	void select( LoadGeneratorType type )
	{
		if( type == loadTestFacade.getLoadGeneratorType() )
			return;
		eventBus.post( new ProjectPropertyUpdateCommand( loadTestFacade.getProjectItem(), LOAD_GENERATOR_TYPE_PROPERTY, type ) );
		LoadProfileType<?> first = null;
		// Plain case-sensitive String order: of types named "Fixed" and "Burst", "Burst" wins. On
		// equal names the one met first stays, since the comparison is strict.
		for( LoadProfileType<?> profileType : profileRegistry.getProfileTypes() )
			if( profileType.getLoadGeneratorType() == type && ( first == null || profileType.getName().compareTo( first.getName() ) < 0 ) )
				first = profileType;
		// With no profile type of that generator type, the property is still posted but the
		// scenarios keep their profiles.
		if( first == null )
			return;
		for( LoadScenario scenario : loadTestFacade.getScenarios() )
		{
			// One ProfileUpdateCommand per scenario, carrying the project id and the scenario id;
			// an empty scenario list posts none.
			LoadProfile profile = scenario.selectProfile( first );
			eventBus.post( new ProfileUpdateCommand( loadTestFacade.getProjectId(), scenario.getId(), profile ) );
		}
	}
}
