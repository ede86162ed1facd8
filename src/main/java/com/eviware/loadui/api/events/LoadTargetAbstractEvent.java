package com.eviware.loadui.api.events;

import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;

/**
 * Base of the bus messages about one load target of a scenario.
 */
public abstract class LoadTargetAbstractEvent
{
	private final LoadTarget loadTarget;
	private final LoadScenario scenario;

	/**
	 * Both references are stored as given, not copied or checked.
	 */
	protected LoadTargetAbstractEvent( LoadTarget loadTarget, LoadScenario scenario )
	{
		this.loadTarget = loadTarget;
		this.scenario = scenario;
	}

	public LoadTarget getLoadTarget()
	{
		return loadTarget;
	}

	public LoadScenario getScenario()
	{
		return scenario;
	}
}
