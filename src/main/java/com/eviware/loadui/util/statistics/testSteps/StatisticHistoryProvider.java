/*
 * Builds a table model the first time it is asked for and caches it, showing one statistic across
 * a test case. getTable walks the steps in list order, skipping disabled ones. For each step it
 * gets the variable name from StatisticUtils, finds that variable on the component and takes the
 * named statistic with source "main". A column is added only when the statistic is found, and the
 * caption and the statistic are added together.
 */
package com.eviware.loadui.util.statistics.testSteps;

import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.util.statistics.StatisticUtils;
import com.eviware.loadui.util.statistics.StatisticsDataTableModel;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.testsuite.TestStep;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * The history of one statistic over the steps of a test case: a column per enabled test step
 * (its variable "step: stepVariable"), then a "Total" column from the runner's variable
 * totalVariable, each read with the given statistic (e.g. LAST, PER_SECOND, TOTAL).
 */
public class StatisticHistoryProvider
{
	private final ComponentItem component;
	private final WsdlTestCase testCase;
	private final Execution execution;
	private final String stepVariable;
	private final String totalVariable;
	private final String statisticName;
	/**
	 * Stays null until the first getTable call. After that, later changes to the steps or
	 * variables are not seen.
	 */
	private TableModel table;

	public StatisticHistoryProvider( ComponentItem component, WsdlTestCase testCase, Execution execution,
			String stepVariable, String totalVariable, String statisticName )
	{
		this.component = component;
		this.testCase = testCase;
		this.execution = execution;
		this.stepVariable = stepVariable;
		this.totalVariable = totalVariable;
		this.statisticName = statisticName;
	}

	public TableModel getTable()
	{
		if( table == null )
		{
			List<String> captions = new ArrayList<String>();
			List<Statistic<?>> statistics = new ArrayList<Statistic<?>>();
			for( TestStep step : testCase.getTestStepList() )
			{
				// Disabled steps get no column at all, not even an empty one.
				if( !step.isDisabled() )
					add( captions, statistics, step.getLabel(),
							StatisticUtils.testStepStatisticVariableName( step.getLabel(), stepVariable ) );
			}
			// The total is added after every step column, so when it is found it is always the
			// last column.
			add( captions, statistics, "Total", totalVariable );
			table = new StatisticsDataTableModel( captions, statistics, execution );
		}
		return table;
	}

	private void add( List<String> captions, List<Statistic<?>> statistics, String caption, String variableName )
	{
		StatisticVariable variable = component.getStatisticVariable( variableName );
		// The source is always "main", so statistics from any other source are never shown here.
		Statistic<?> statistic = variable == null ? null : variable.getStatistic( statisticName, "main" );
		// Both lists grow together, so caption i labels statistic i. A missing variable or
		// statistic drops the whole column rather than leaving a blank one.
		if( statistic != null )
		{
			captions.add( caption );
			statistics.add( statistic );
		}
	}
}
