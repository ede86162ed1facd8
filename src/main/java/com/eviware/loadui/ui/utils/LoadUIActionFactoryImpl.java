/*
 * Builds the context-menu actions of the load page as anonymous AbstractActions that capture the
 * scenario, target, loop or test step they act on. Removing a target goes through
 * DeleteTargetAction. Removing a loop posts a command on the event bus after the user confirms.
 * The two open actions select and show a model item.
 */
package com.eviware.loadui.ui.utils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import com.eviware.loadui.api.events.command.targets.RemoveLoopFromScenarioCommand;
import com.eviware.loadui.ui.view.scenarioTarget.DeleteTargetAction;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.impl.flow.LoadLoopFlowControlItem;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.ready.core.EventBus;

public class LoadUIActionFactoryImpl implements LoadUIActionFactory
{
	@Override
	public Action createRemoveTargetAction( final LoadScenario scenario, final LoadTarget target )
	{
		return new AbstractAction( "Remove Target" )
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				// The helper takes the target first and then the scenario, the reverse of this
				// method's parameter order.
				DeleteTargetAction.performTargetRemoveCommand( target, scenario );
			}
		};
	}

	@Override
	public Action createOpenTargetAction( final LoadTarget target )
	{
		AbstractAction action = new AbstractAction( "Open Test Case" )
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				// The cast relies on the enabled check below: only a TestCaseLoadTarget with a
				// test case gets an enabled action.
				UISupport.selectAndShow( ( ( TestCaseLoadTarget )target ).getTestCase() );
			}
		};
		// The enabled state is computed once, when the action is created, and does not follow
		// later changes to the target.
		action.setEnabled( target instanceof TestCaseLoadTarget && ( ( TestCaseLoadTarget )target ).getTestCase() != null );
		return action;
	}

	@Override
	public Action createRemoveLoopAction( final LoadScenario scenario, final LoadLoopFlowControlItem loop )
	{
		return new AbstractAction( "Remove Loop" )
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				// postAsync means the loop is removed after actionPerformed returns. The command
				// identifies the project through the scenario's facade and the loop by its id.
				if( UISupport.confirm( "Remove this loop?", "Remove Loop" ) )
					EventBus.getEventBus().postAsync(
							new RemoveLoopFromScenarioCommand( scenario.getLoadTestFacade().getProjectId(), scenario, loop.getId() ) );
			}
		};
	}

	@Override
	public Action createOpenTestStepAction( final TestStep testStep )
	{
		return new AbstractAction( "Open Test Step" )
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				UISupport.selectAndShow( testStep );
			}
		};
	}
}
