/*
 * Builds a table model of one test step's recorded statistics for a given execution. The
 * constructor fixes seven captions, and the first getTable call pulls seven matching statistics
 * from the component's statistic variables. Captions and statistics are paired by position, so the
 * order in the constructor and the order in fillStatistics must stay aligned. The finished model
 * is cached and returned on every later call.
 */
package com.eviware.loadui.util.statistics.testSteps;

import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.util.statistics.StatisticUtils;
import com.eviware.loadui.util.statistics.StatisticsDataTableModel;
import com.eviware.soapui.model.testsuite.TestStep;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

public class TestStepHistoryProvider
{
	private final List<String> captions = new ArrayList<>();
	protected final List<Statistic<?>> statistics = new ArrayList<>();

	protected final ComponentItem component;
	private final TestStep testStep;
	private final Execution execution;

	private StatisticsDataTableModel table = null;

	public TestStepHistoryProvider( ComponentItem component, TestStep testStep, Execution execution )
	{
		this.component = component;
		this.testStep = testStep;
		this.execution = execution;

		captions.add( "Min (ms)" );
		captions.add( "Max (ms)" );
		// The "Avg" column is filled from the "Avg" statistic.
		captions.add( "Avg (ms)" );
		captions.add( "Last (ms)" );

		captions.add( "Count" );
		captions.add( "TPS" );
		captions.add( "Err" );
	}

	protected void fillStatistics()
	{
		// These seven adds must follow the caption order: Min, Max, Avg and Last use the LAST
		// value (Last comes from TimeTaken), while Count, TPS and Err come from Transactions
		// TOTAL, Transactions PER_SECOND and Failed TOTAL.
		statistics.add( getTestStepStatistic( testStep, "Min", "LAST" ) );
		statistics.add( getTestStepStatistic( testStep, "Max", "LAST" ) );
		statistics.add( getTestStepStatistic( testStep, "Avg", "LAST" ) );
		statistics.add( getTestStepStatistic( testStep, "TimeTaken", "LAST" ) );

		statistics.add( getTestStepStatistic( testStep, "Transactions", "TOTAL" ) );
		statistics.add( getTestStepStatistic( testStep, "Transactions", "PER_SECOND" ) );
		statistics.add( getTestStepStatistic( testStep, "Failed", "TOTAL" ) );
	}

	private Statistic<?> getTestStepStatistic( TestStep teststep, String statisticName, String type )
	{
		// The variable name is built from the step's label, so a step with a different label
		// resolves to different variables.
		String variableName = StatisticUtils.testStepStatisticVariableName( teststep.getLabel(), statisticName );
		return component.getStatisticVariable( variableName ).getStatistic( type, "main" );
	}

	public TableModel getTable()
	{
		// The null check keeps fillStatistics to a single run; the list is never cleared, so a
		// second run would append seven more statistics.
		if( table == null )
		{
			fillStatistics();
			table = new StatisticsDataTableModel( captions, statistics, execution );
		}

		return table;
	}

}
