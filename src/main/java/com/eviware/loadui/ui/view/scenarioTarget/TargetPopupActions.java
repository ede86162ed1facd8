/*
 * Builds new pop-up menus on each call from actions the given factory makes: two entries (open,
 * remove) for a target, one (remove) for a loop.
 */
package com.eviware.loadui.ui.view.scenarioTarget;

import javax.swing.JPopupMenu;

import com.eviware.loadui.ui.utils.LoadUIActionFactory;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.impl.flow.LoadLoopFlowControlItem;

/**
 * Context menus of a target and of a loop on the load page.
 */
public class TargetPopupActions
{
	public static JPopupMenu createTargetPopupMenu( LoadUIActionFactory actionFactory, LoadScenario scenario, LoadTarget target )
	{
		JPopupMenu menu = new JPopupMenu();
		menu.add( actionFactory.createOpenTargetAction( target ) );
		// The same factory method as the test step menu uses, so both menus remove a target the
		// same way.
		menu.add( actionFactory.createRemoveTargetAction( scenario, target ) );
		return menu;
	}

	public static JPopupMenu createLoopPopupMenu( LoadUIActionFactory actionFactory, LoadScenario scenario,
			LoadLoopFlowControlItem loop )
	{
		JPopupMenu menu = new JPopupMenu();
		menu.add( actionFactory.createRemoveLoopAction( scenario, loop ) );
		return menu;
	}
}
