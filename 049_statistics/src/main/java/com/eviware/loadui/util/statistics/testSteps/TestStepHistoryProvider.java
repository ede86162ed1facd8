/*
 * Builds a table model of response-time, count, throughput and failure statistics for one test
 * step, read from the component's statistic variables. The constructor fixes the captions, and the
 * first getTable call looks up the matching statistics and then caches the model. Captions and
 * statistics are kept index-aligned so each column gets its own statistic.
 */
package com.eviware.loadui.util.statistics.testSteps;

import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.util.statistics.StatisticUtils;
import com.eviware.loadui.util.statistics.StatisticsDataTableModel;
import com.eviware.soapui.model.testsuite.TestStep;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

public class TestStepHistoryProvider
{
	protected final ComponentItem component;

	private final TestStep testStep;

	private final Execution execution;

	private final List<String> captions = new ArrayList<String>();

	protected final List<Statistic<?>> statistics = new ArrayList<Statistic<?>>();

	/**
	 * Stays null until the first getTable call, which marks that fillStatistics has not run yet.
	 */
	private StatisticsDataTableModel table = null;

	public TestStepHistoryProvider( ComponentItem component, TestStep testStep, Execution execution )
	{
		this.component = component;
		this.testStep = testStep;
		this.execution = execution;

		captions.add( "Min (ms)" );
		captions.add( "Max (ms)" );
		captions.add( "Avg (ms)" );
		captions.add( "Last (ms)" );
		captions.add( "Count" );
		captions.add( "TPS" );
		captions.add( "Err" );
	}

	/**
	 * Call order must match the caption order in the constructor, because addStatistic removes
	 * captions by position.
	 */
	protected void fillStatistics()
	{
		addStatistic( getTestStepStatistic( testStep, "Min", "LAST" ) );
		addStatistic( getTestStepStatistic( testStep, "Max", "LAST" ) );
		addStatistic( getTestStepStatistic( testStep, "Avg", "LAST" ) );
		addStatistic( getTestStepStatistic( testStep, "TimeTaken", "LAST" ) );
		addStatistic( getTestStepStatistic( testStep, "Transactions", "TOTAL" ) );
		addStatistic( getTestStepStatistic( testStep, "Transactions", "PER_SECOND" ) );
		addStatistic( getTestStepStatistic( testStep, "Failed", "TOTAL" ) );
	}

	/**
	 * Null statistics are dropped rather than added, and their caption with them, so captions and
	 * statistics stay paired.
	 */
	protected void addStatistic( Statistic<?> statistic )
	{
		if( statistic != null )
		{
			statistics.add( statistic );
		}
		else
		{
			// For example, if Min was added and Max is missing, size is 1, so "Max (ms)" is
			// removed and "Avg (ms)" moves to index 1 for the next call.
			captions.remove( statistics.size() );
		}
	}

	/**
	 * Returns null when the step, the component or the variable is missing, or when the variable
	 * has no statistic for the aggregation on the "main" source.
	 */
	private Statistic<?> getTestStepStatistic( TestStep step, String statisticName, String aggregation )
	{
		if( step == null )
			return null;

		String variableName = StatisticUtils.testStepStatisticVariableName( step.getLabel(), statisticName );

		if( component != null )
		{
			StatisticVariable statisticVariable = component.getStatisticVariable( variableName );

			if( statisticVariable == null )
				return null;

			return statisticVariable.getStatistic( aggregation, "main" );
		}
		return null;
	}

	public TableModel getTable()
	{
		if( table == null )
		{
			// Runs once, because the table is cached just after it.
			fillStatistics();
			table = new StatisticsDataTableModel( captions, statistics, execution );
		}

		return table;
	}
}
