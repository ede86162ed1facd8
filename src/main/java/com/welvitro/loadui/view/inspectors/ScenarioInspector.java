/*
 * Shows a scenario's load profile and targets, then a full-width profile selector from the view
 * factory. The inspector registers itself on the global event bus, so the handler onProfileChanged
 * refreshes the profile labels when a new profile is announced for this scenario. release
 * unregisters it.
 */
package com.welvitro.loadui.view.inspectors;

import javax.swing.JLabel;

import net.engio.mbassy.listener.Handler;

import com.eviware.loadui.api.events.notify.profile.ProfileUpdateNotification;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.ready.core.EventBus;

/**
 * Inspector of a scenario: its load profile, targets and the load profile editor. The profile rows
 * follow the profile picked for the scenario.
 */
public class ScenarioInspector extends LoadUIInspectorPanel
{
	private final LoadScenario scenario;
	private final JLabel profileType = new JLabel();
	private final JLabel virtualUsers = new JLabel();

	public ScenarioInspector( LoadScenario scenario, LoadUIViewFactory viewFactory )
	{
		super( "Scenario: " + scenario.getName() );
		this.scenario = scenario;
		LoadProfile profile = scenario.getLoadProfile();
		// The two profile rows are added only when the scenario has a profile at construction;
		// otherwise later updates change labels that are never shown.
		if( profile != null )
		{
			addRow( "Load profile", profileType );
			addRow( "Virtual users", virtualUsers );
			showProfile( profile );
		}
		for( LoadTarget target : scenario.getLoadTargets() )
			addRow( "Target", target.getLabel() );
		addRow( viewFactory.createLoadProfileSelectView( scenario.getLoadTestFacade(), scenario, viewFactory ) );
		EventBus.getEventBus().register( this );
	}

	private void showProfile( LoadProfile profile )
	{
		profileType.setText( profile.getType().getName() );
		virtualUsers.setText( profile.getVUDescription() );
	}

	@Handler
	public void onProfileChanged( ProfileUpdateNotification notification )
	{
		// Compares the new profile's scene item id with the scenario's, so updates for other
		// scenarios are ignored.
		if( scenario.getSceneItem().getId().equals( notification.getNewProfile().getSceneItemId() ) )
			showProfile( notification.getNewProfile() );
	}

	@Override
	public void release()
	{
		EventBus.getEventBus().unregister( this );
	}
}
