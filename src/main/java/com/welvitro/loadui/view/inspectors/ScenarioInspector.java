package com.welvitro.loadui.view.inspectors;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;

/**
 * Inspector of a scenario: its load profile, targets and the load profile editor.
 */
public class ScenarioInspector extends LoadUIInspectorPanel
{
	public ScenarioInspector( LoadScenario scenario, LoadUIViewFactory viewFactory )
	{
		super( "Scenario: " + scenario.getName() );
		LoadProfile profile = scenario.getLoadProfile();
		if( profile != null )
		{
			addRow( "Load profile", profile.getType().getName() );
			addRow( "Virtual users", profile.getVUDescription() );
		}
		for( LoadTarget target : scenario.getLoadTargets() )
			addRow( "Target", target.getLabel() );
		addRow( viewFactory.createLoadProfileSelectView( scenario.getLoadTestFacade(), scenario, viewFactory ) );
	}
}
