package com.eviware.loadui.ui.view.scenario;

/**
 * Posted on the event bus when a box of the load page (load test, scenario, target, loop, test step)
 * is clicked; every box hears it and activates or deactivates itself.
 */
public class ScenarioItemSelectNotification
{
	/**
	 * The clicked box. Each listening box decides from it and multiSelect whether to activate or
	 * deactivate.
	 */
	private final BaseScenarioBoxView scenarioItem;
	private final boolean multiSelect;

	public ScenarioItemSelectNotification( BaseScenarioBoxView scenarioItem, boolean multiSelect )
	{
		this.scenarioItem = scenarioItem;
		this.multiSelect = multiSelect;
	}

	public BaseScenarioBoxView getScenarioItem()
	{
		return scenarioItem;
	}

	public boolean isMultiSelect()
	{
		return multiSelect;
	}
}
