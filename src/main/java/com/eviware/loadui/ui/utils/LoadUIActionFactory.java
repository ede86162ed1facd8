package com.eviware.loadui.ui.utils;

import javax.swing.Action;

import com.eviware.soapui.model.testsuite.TestStep;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.impl.flow.LoadLoopFlowControlItem;

/**
 * Makes the actions of the context menus of the load page's targets, loops and test steps.
 */
public interface LoadUIActionFactory
{
	/**
	 * The scenario is the one the target is removed from.
	 */
	Action createRemoveTargetAction( LoadScenario scenario, LoadTarget target );

	Action createOpenTargetAction( LoadTarget target );

	/**
	 * The scenario is the one the loop is removed from.
	 */
	Action createRemoveLoopAction( LoadScenario scenario, LoadLoopFlowControlItem loop );

	Action createOpenTestStepAction( TestStep testStep );
}
