package com.eviware.loadui.util.statistics.testSteps;

import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.store.Execution;

/**
 * The history of a whole test case runner (the "Total" row of the report): the same columns as a
 * test step's history, read from the runner's own statistic variables.
 */
public class TestCaseHistoryProvider extends TestStepHistoryProvider
{
	public TestCaseHistoryProvider( ComponentItem component, Execution execution )
	{
		// Passes null for the test case; the columns come only from fillStatistics below.
		super( component, null, execution );
	}

	@Override
	protected void fillStatistics()
	{
		// Same order as the captions: Min, Max, Avg, Last, Count, TPS, Err.
		add( "Time Taken", "MIN" );
		add( "Time Taken", "MAX" );
		add( "Time Taken", "AVERAGE" );
		add( "Time Taken", "LAST" );
		add( "Throughput", "TOTAL" );
		add( "Throughput", "TPS" );
		add( "Failures", "TOTAL" );
	}

	private void add( String variableName, String statisticName )
	{
		StatisticVariable variable = component == null ? null : component.getStatisticVariable( variableName );
		// addStatistic is called even for null, so exactly seven are added, each at its caption's
		// position.
		addStatistic( variable == null ? null : variable.getStatistic( statisticName, "main" ) );
	}
}
