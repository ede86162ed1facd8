/*
 * Shows a confirmation dialog and, only on yes, posts a remove command to the event bus.
 */
package com.eviware.loadui.ui.view.scenarioTarget;

import com.eviware.loadui.api.events.command.targets.RemoveTargetFromScenarioCommand;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.ready.core.EventBus;

/**
 * Removes a target from its scenario, after the user agrees.
 */
public class DeleteTargetAction
{
	public static boolean performTargetRemoveCommand( LoadTarget target, LoadScenario scenario )
	{
		if( !UISupport.confirm( "Remove target \"" + target.getLabel() + "\" from scenario \"" + scenario.getName() + "\"?",
				"Remove Target" ) )
			return false;
		// Posted asynchronously, so true means the command was sent, not that the target is
		// already gone from the scenario.
		EventBus.getEventBus().postAsync(
				new RemoveTargetFromScenarioCommand( scenario.getLoadTestFacade().getProjectId(), scenario, target.getId() ) );
		return true;
	}
}
