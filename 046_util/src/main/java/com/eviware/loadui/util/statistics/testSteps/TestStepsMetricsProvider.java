/*
 * Reports per-step timing and error figures for every ReadyAPI test-case runner component in each
 * of the facade's scenarios. getScenarioStatistics walks scenarios and their components and wraps
 * each matching runner and its test case in a StepsHolder. Each holder labels itself as scenario,
 * suite and test case, and builds a new nine-column table on every request. The table has one row
 * per test step whose six statistic variables all exist, then a final test-case-level row. Values
 * are read through StatisticUtils in the project's current execution mode.
 */
package com.eviware.loadui.util.statistics.testSteps;

import com.eviware.loadui.api.events.notify.test.TestStepStatistic;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.statistics.ScenarioStepStatProvider;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.util.LoadUIComponents;
import com.eviware.loadui.util.statistics.StatisticUtils;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.testsuite.TestStep;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class TestStepsMetricsProvider implements ScenarioStepStatProvider
{
	private final LoadTestFacade loadTestFacade;
	/**
	 * This is the property key under which a runner component holds its test case; the value is
	 * cast to WsdlTestCase.
	 */
	private static final String READY_API_TEST_CASE = "ReadyApiTestCase";

	public TestStepsMetricsProvider( LoadTestFacade loadTestFacade )
	{
		this.loadTestFacade = loadTestFacade;
	}

	@Override
	public List<ScenarioStepStatProvider.ScenarioStepStatisticHolder> getScenarioStatistics()
	{
		List<ScenarioStepStatProvider.ScenarioStepStatisticHolder> list = new ArrayList<>();

		for( LoadScenario scenario : loadTestFacade.getScenarios() )
		{
			for( ComponentItem componentItem : scenario.getSceneItem().getComponents() )
			{
				// Only components whose type name equals the runner's name become holders; all
				// other components are skipped.
				if( componentItem.getType().equals( LoadUIComponents.READYAPI_TESTCASE_RUNNER.getName() ) )
				{
					// If the property value is not a WsdlTestCase, this cast throws
					// ClassCastException.
					WsdlTestCase testCase = ( WsdlTestCase )componentItem.getProperty( READY_API_TEST_CASE ).getValue();
					list.add( new StepsHolder( scenario, testCase, componentItem ) );
				}
			}
		}

		return list;
	}

	private class StepsHolder implements ScenarioStepStatisticHolder
	{
		private final LoadScenario scenario;
		private final WsdlTestCase testCase;
		private final ComponentItem component;

		StepsHolder( LoadScenario scenario, WsdlTestCase testCase, ComponentItem component )
		{
			this.scenario = scenario;
			this.testCase = testCase;
			this.component = component;
		}

		@Override
		public String getScenarioName()
		{
			// A scenario "Scenario 1" with suite "Suite" and case "Login" gives "Scenario
			// 1:Suite:Login".
			return String.format( "%s:%s:%s", scenario.getName(), testCase.getTestSuite().getName(), testCase.getName() );
		}

		@Override
		public TableModel getStatisticDataModel()
		{
			// A new table is built on each call, so its values are a snapshot taken at that moment
			// and do not update later.
			return new TestStepsTable();
		}

		private class TestStepsTable extends DefaultTableModel
		{
			private final List<String> columns = new ArrayList<>();
			private final List<TestStepStatistic> data = new ArrayList<>();

			TestStepsTable()
			{
				// The unnamed first column holds the row name, and each caption's index matches a
				// case in getValueAt.
				columns.add( "" );
				columns.add( "Min" );
				columns.add( "Max" );
				columns.add( "Avg" );
				columns.add( "Last" );
				columns.add( "Count" );
				columns.add( "TPS" );
				columns.add( "Err" );
				columns.add( "Err %" );

				// Rows follow the test case's step order; a step lacking any of the six variables
				// gets no row.
				for( TestStep testStep : testCase.getTestStepList() )
				{
					StatisticVariable minVariable = getStepStatisticVariable( testStep, "Min" );
					StatisticVariable maxVariable = getStepStatisticVariable( testStep, "Max" );
					StatisticVariable avgVariable = getStepStatisticVariable( testStep, "Avg" );
					StatisticVariable timeTakenVariable = getStepStatisticVariable( testStep, "TimeTaken" );
					StatisticVariable transactionsVariable = getStepStatisticVariable( testStep, "Transactions" );
					StatisticVariable failedVariable = getStepStatisticVariable( testStep, "Failed" );

					TestStepStatistic statistic = createStatisticData( testStep.getName(), minVariable, maxVariable, avgVariable,
							timeTakenVariable, transactionsVariable, failedVariable );

					if( statistic != null )
					{
						data.add( statistic );
					}
				}

				// The test-case-level row reads the component's own variables, which use different
				// names ("Time Taken", "Completed", "Failures") from the per-step ones; when
				// present it is always the last row.
				TestStepStatistic statistic = createStatisticData( "Test Case Level", component.getStatisticVariable( "Min" ),
						component.getStatisticVariable( "Max" ), component.getStatisticVariable( "Avg" ),
						component.getStatisticVariable( "Time Taken" ), component.getStatisticVariable( "Completed" ),
						component.getStatisticVariable( "Failures" ) );

				if( statistic != null )
				{
					data.add( statistic );
				}
			}

			private TestStepStatistic createStatisticData( String name, StatisticVariable minVariable,
					StatisticVariable maxVariable, StatisticVariable avgVariable, StatisticVariable timeTakenVariable,
					StatisticVariable transactionsVariable, StatisticVariable failedVariable )
			{
				// If any variable is missing, no row is made, so the row is either complete or
				// absent.
				if( minVariable == null || maxVariable == null || avgVariable == null || timeTakenVariable == null
						|| transactionsVariable == null || failedVariable == null )
				{
					return null;
				}

				// The mode is read once per row and passed to every StatisticUtils call below.
				SceneItem.RemoteMode executionMode = loadTestFacade.getProjectItem().getExecutionMode();

				TestStepStatistic statistic = new TestStepStatistic();
				statistic.setTestStepName( name );
				statistic.setMinTimeTaken( StatisticUtils.getMinStatistic( minVariable, "LAST", executionMode )
						.longValue() );
				statistic.setMaxTimeTaken( StatisticUtils.getMaxStatistic( maxVariable, "LAST", executionMode )
						.longValue() );
				statistic.setAverageTimeTaken( StatisticUtils.getAverageStatistic( avgVariable, "LAST", executionMode )
						.longValue() );
				// The Last column is the average of TimeTaken's LAST value, while TPS below is
				// stored without the longValue conversion used for the other figures.
				statistic.setTestLastTime( StatisticUtils.getAverageStatistic( timeTakenVariable, "LAST",
						executionMode ).longValue() );
				statistic.settPS( StatisticUtils.getSumStatistic( transactionsVariable, "PER_SECOND", executionMode ) );
				statistic.setTransactionCount( StatisticUtils.getSumStatistic( transactionsVariable, "TOTAL",
						executionMode ).longValue() );
				statistic.setFailedAssertionsCount( StatisticUtils.getSumStatistic( failedVariable, "TOTAL",
						executionMode ).longValue() );

				// For example, 3 failures in 12 transactions gives 25.0, and 15 in 12 gives 125,
				// which is capped to 100. A zero count gives 0 instead of dividing by zero, which
				// in double arithmetic would give NaN or infinity.
				if( statistic.getTransactionCount() > 0 )
				{
					// percentage of failed transactions, capped at 100
					statistic.setFailedRatio( statistic.getFailedAssertionsCount() * 100.0 / statistic.getTransactionCount() );

					if( statistic.getFailedRatio() > 100 )
					{
						statistic.setFailedRatio( 100 );
					}
				}
				else
				{
					statistic.setFailedRatio( 0 );
				}

				return statistic;
			}

			private StatisticVariable getStepStatisticVariable( TestStep teststep, String metric )
			{
				// The lookup uses the step's label, while the row shows the step's name.
				String variableName = StatisticUtils.testStepStatisticVariableName( teststep.getLabel(), metric );
				return component.getStatisticVariable( variableName );
			}

			@Override
			public int getColumnCount()
			{
				return columns.size();
			}

			@Override
			public String getColumnName( int column )
			{
				// The index must be 0 to 8; otherwise List.get throws IndexOutOfBoundsException.
				return columns.get( column );
			}

			@Override
			public int getRowCount()
			{
				// data is assigned at construction, so this branch only matters if getRowCount is
				// called from the superclass constructor before the field is set.
				if( data == null )
					return 0;
				return data.size();
			}

			@Override
			public Object getValueAt( int rowIndex, int columnIndex )
			{
				// Step rows come first, then the test-case-level row if it was created.
				TestStepStatistic ts = data.get( rowIndex );

				switch( columnIndex )
				{
				case 0 :
					return ts.getTestStepName();
				case 1 :
					return ts.getMinTimeTaken();
				case 2 :
					return ts.getMaxTimeTaken();
				case 3 :
					return ts.getAverageTimeTaken();
				case 4 :
					return ts.getTestLastTime();
				case 5 :
					return ts.getTransactionCount();
				case 6 :
					return ts.gettPS();
				case 7 :
					return ts.getFailedAssertionsCount();
				case 8 :
					return ts.getFailedRatio();
				// Any column index past 8 yields null rather than an exception.
				default :
					return null;
				}
			}
		}
	}
}
