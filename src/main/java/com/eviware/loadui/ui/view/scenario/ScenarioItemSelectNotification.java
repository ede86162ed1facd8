package com.eviware.loadui.ui.view.scenario;

/**
 * Posted on the event bus when a box of the load page (load test, scenario, target, loop, test step)
 * is clicked; every box hears it and activates or deactivates itself.
 */
public class ScenarioItemSelectNotification
{
	private final Object scenarioItem;
	private final boolean multiSelect;

	public ScenarioItemSelectNotification( Object scenarioItem, boolean multiSelect )
	{
		this.scenarioItem = scenarioItem;
		this.multiSelect = multiSelect;
	}

	public Object getScenarioItem()
	{
		return scenarioItem;
	}

	public boolean isMultiSelect()
	{
		return multiSelect;
	}
}
