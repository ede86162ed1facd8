/*
 * Wires a real execution manager, test runner, project execution manager and statistics manager
 * with sample and counter writers. During one run it feeds in four time-taken samples and four
 * request counts, then completes the run. It reopens the store from the same directory and reads
 * the values back through the same statistic variables. The proxy helper builds the canvas and
 * holder objects, answering only for the id, label, project, hashCode and equals.
 */
package com.eviware.loadui.impl.statistics.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestState;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.statistics.DataPoint;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.StatisticsWriterFactory;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.impl.execution.TestRunnerImpl;
import com.eviware.loadui.impl.statistics.CounterStatisticsWriter;
import com.eviware.loadui.impl.statistics.SampleStatisticsWriter;
import com.eviware.loadui.impl.statistics.StatisticHolderSupport;
import com.eviware.loadui.impl.statistics.StatisticVariableImpl;
import com.eviware.loadui.impl.statistics.StatisticsAggregatorImpl;
import com.eviware.loadui.impl.statistics.StatisticsManagerImpl;

public class H2ExecutionManagerTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void statisticsOfARunAreStoredAndReadBackAfterTheRun() throws Exception
	{
		String baseDir = folder.getRoot().getAbsolutePath();
		H2ExecutionManager executionManager = new H2ExecutionManager( baseDir );
		TestRunnerImpl testRunner = new TestRunnerImpl();
		ProjectExecutionManagerImpl projectExecutionManager = new ProjectExecutionManagerImpl( executionManager, testRunner );
		// Single-thread scheduler handed to the statistics manager; it is shut down after the run
		// so its thread does not outlive the test.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		StatisticsManagerImpl statisticsManager = new StatisticsManagerImpl( Set.<StatisticsWriterFactory> of(
				new SampleStatisticsWriter.Factory(), new CounterStatisticsWriter.Factory() ), new StatisticsAggregatorImpl(
				executionManager ), testRunner, scheduler );
		statisticsManager.setExecutionManager( executionManager );

		StatisticHolder holder = proxy( StatisticHolder.class, "runner-1" );
		StatisticHolderSupport support = new StatisticHolderSupport( holder, statisticsManager );
		StatisticVariableImpl timeTaken = support.addStatisticVariable( "Time Taken", "ms per request", "SAMPLE" );
		StatisticVariableImpl requests = support.addStatisticVariable( "Requests", "requests sent", "COUNTER" );

		TestExecution execution = testRunner.enqueueExecution( proxy( CanvasItem.class, "project-1" ) );
		// Waits for RUNNING, so every update below is made while the execution is running.
		while( execution.getState() != TestState.RUNNING )
			Thread.sleep( 10 );
		for( long time : new long[] { 10, 20, 30, 40 } )
		{
			timeTaken.update( System.currentTimeMillis(), time );
			requests.update( System.currentTimeMillis(), 1 );
		}
		// Completes the run, waiting at most 10 seconds, and releases the manager before a second
		// one opens the same directory.
		execution.complete().get( 10, TimeUnit.SECONDS );
		executionManager.release();
		scheduler.shutdown();

		H2ExecutionManager reopened = new H2ExecutionManager( baseDir );
		List<Execution> executions = reopened.getExecutions();
		assertEquals( 1, executions.size() );
		Execution stored = executions.get( 0 );
		assertEquals( "project-1", projectExecutionManager.getProjectId( stored ) );
		assertTrue( stored.getLength() >= 0 );

		// Reads the main AVERAGE over all time at level 0 for the stored execution; the samples
		// 10, 20, 30 and 40 give (10+20+30+40)/4 = 25.
		List<DataPoint<Double>> averages = timeTaken.getStatistic( "AVERAGE", "main" ).getPeriodList( 0, Long.MAX_VALUE, 0,
				stored );
		// All four updates fall into a single period here, so exactly one point is expected.
		assertEquals( 1, averages.size() );
		assertEquals( 25.0, averages.get( 0 ).getValue(), 0.0 );
		List<DataPoint<Long>> totals = requests.getStatistic( "TOTAL", "main" ).getPeriodList( 0, Long.MAX_VALUE, 0, stored );
		// The last TOTAL point sums the four single-request updates: 1+1+1+1 = 4.
		assertEquals( 4L, totals.get( totals.size() - 1 ).getValue().longValue() );
		reopened.release();
	}

	/**
	 * A canvas (its own project) or a statistic holder with just an id.
	 */
	@SuppressWarnings( "unchecked" )
	public static <T> T proxy( Class<T> type, String id )
	{
		// The proxy also implements ProjectItem, which is why getProject can return the proxy
		// itself.
		return ( T )Proxy.newProxyInstance( type.getClassLoader(), new Class<?>[] { type, ProjectItem.class }, ( object, method,
				args ) -> {
			switch( method.getName() )
			{
			case "getId" :
			case "getLabel" :
				return id;
			case "getProject" :
				return object;
			case "hashCode" :
				return id.hashCode();
			case "equals" :
				// Identity equality: two proxies with the same id share a hash code but are still
				// unequal.
				return object == args[0];
			default :
				// Any other method answers null.
				return null;
			}
		} );
	}
}
