/*
 * Builds a new two-entry menu on each call, with both actions made by the given factory.
 */
package com.eviware.loadui.ui.view.scenario;

import javax.swing.JPopupMenu;

import com.eviware.loadui.ui.utils.LoadUIActionFactory;
import com.eviware.soapui.model.testsuite.TestStep;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;

/**
 * Context menu of a test step shown under a test-case target.
 */
public class TestStepPopupActions
{
	public static JPopupMenu createTestStepPopupMenu( LoadUIActionFactory actionFactory, LoadScenario scenario,
			LoadTarget target, TestStep testStep )
	{
		JPopupMenu menu = new JPopupMenu();
		menu.add( actionFactory.createOpenTestStepAction( testStep ) );
		// Only the scenario and target are passed here, not the step, so this entry is about the
		// whole target.
		menu.add( actionFactory.createRemoveTargetAction( scenario, target ) );
		return menu;
	}
}
