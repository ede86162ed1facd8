package com.eviware.loadui.impl.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.table.TableModel;

import net.engio.mbassy.listener.Handler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.api.events.notify.test.TestStepStatistic;
import com.eviware.loadui.api.events.notify.test.TestStepStatisticUpdate;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.ui.view.chart.LoadUIChart;
import com.eviware.loadui.ui.view.chart.LoadUIChartPane;
import com.eviware.loadui.util.statistics.testSteps.StatisticHistoryProvider;
import com.eviware.loadui.util.statistics.testSteps.TestCaseHistoryProvider;
import com.eviware.loadui.util.statistics.testSteps.TestStepHistoryProvider;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.welvitro.ready.core.EventBus;

/**
 * While the sample load test runs, the Global Metrics chart draws the statistics written each second
 * (the runner's, gathered by the scene and the project), told by the step statistics posted after
 * each writing; after the run the report's histories read the same variables.
 */
public class LiveStatisticsTest
{
	private final TemporaryFolder folder = new TemporaryFolder();
	private final SampleProjectRun sample = new SampleProjectRun( folder, 200 );

	@Rule
	public RuleChain rules = RuleChain.outerRule( folder ).around( sample );

	@Test
	public void theGlobalMetricsChartDrawsEachSecondOfTheRunAndTheReportHistoriesHaveRows() throws Exception
	{
		LoadUIChartPane pane = sample.viewFactory.createLoadUIChartPane( sample.facade );
		Updates updates = new Updates();
		EventBus.getEventBus().register( updates );
		CountDownLatch stored = sample.start( 4 );
		Thread.sleep( 3200 );

		// while it runs: the arriving virtual users (a rate profile), the time taken and the TPS have points
		LoadUIChart chart = pane.getLoadUIChart();
		for( int model : new int[] { 0, 3 } )
			assertTrue( chart.getChartModelAt( model ) + " has no points",
					chart.getChartModelAt( model ).getMaximumValueInWholeDuration() > 0 );
		// each request is answered after 200 ms
		assertTrue( chart.getChartModelAt( 1 ) + " is under 200 ms",
				chart.getChartModelAt( 1 ).getMaximumValueInWholeDuration() >= 200 );
		assertTrue( chart.getChartModelAt( 1 ).getMaxTime() >= 1 );
		TestStepStatisticUpdate update = updates.list.get( updates.list.size() - 1 );
		assertEquals( sample.facade.getProjectId(), update.getProjectId() );
		TestStepStatistic step = update.getStatistics().get( 0 ).getStepStatistics().get( 0 );
		assertEquals( "Request", step.getTestStepName() );
		assertTrue( step.getTransactionCount() > 5 && step.getMinTimeTaken() >= 200 );
		assertTrue( stored.await( 30, TimeUnit.SECONDS ) );

		Execution execution = sample.facade.getLastExecution();
		ComponentItem runner = sample.facade.getScenarios().get( 0 ).getSceneItem().getComponentByCategory( "Runners" );
		WsdlTestCase testCase = ( WsdlTestCase )runner.getProperty( "ReadyApiTestCase" ).getValue();
		// the report's histories (time and 7 columns): a step's, the test case's total; then the average, TPS and
		// errors of the step and in total
		for( TableModel history : new TableModel[] {
				new TestStepHistoryProvider( runner, testCase.getTestStepList().get( 0 ), execution ).getTable(),
				new TestCaseHistoryProvider( runner, execution ).getTable() } )
		{
			assertEquals( 8, history.getColumnCount() );
			assertEquals( "Avg (ms)", history.getColumnName( 3 ) );
			assertTrue( history.getRowCount() >= 3 );
		}
		for( String[] history : new String[][] { { "Avg", "Avg", "LAST" }, { "Transactions", "Completed", "PER_SECOND" },
				{ "Failed", "Failures", "TOTAL" } } )
		{
			StatisticHistoryProvider provider = new StatisticHistoryProvider( runner, testCase, execution, history[0],
					history[1], history[2] );
			assertEquals( history[1], 3, provider.getTable().getColumnCount() );
			assertTrue( history[1], provider.getTable().getRowCount() >= 3 );
		}
	}

	public static class Updates
	{
		private final List<TestStepStatisticUpdate> list = new CopyOnWriteArrayList<>();

		@Handler
		public void onUpdate( TestStepStatisticUpdate update )
		{
			list.add( update );
		}
	}
}
