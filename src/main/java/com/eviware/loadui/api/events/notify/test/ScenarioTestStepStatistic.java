/*
 * Pairs a scenario id with that scenario's list of step statistics. The list given to the
 * constructor is kept and returned as the same object.
 */
package com.eviware.loadui.api.events.notify.test;

import java.util.List;

/**
 * The per-step statistics of one scenario, as sent in a TestStepStatisticUpdate.
 */
public class ScenarioTestStepStatistic
{
	private final String scenarioId;
	/**
	 * A null or empty list is stored as given; nothing here checks it.
	 */
	private final List<TestStepStatistic> stepStatistics;

	public ScenarioTestStepStatistic( String scenarioId, List<TestStepStatistic> stepStatistics )
	{
		this.scenarioId = scenarioId;
		this.stepStatistics = stepStatistics;
	}

	public String getScenarioId()
	{
		return scenarioId;
	}

	public List<TestStepStatistic> getStepStatistics()
	{
		return stepStatistics;
	}
}
