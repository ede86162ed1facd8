/*
 * Keeps the test case and think time in properties and runs that test case once per sample call,
 * step by step, on a fresh runner and run context. onStart resets the per-run times, snapshots
 * settings onto the test case and swaps in a new HTTP transport. sample hands that transport to
 * each run through the run context and feeds counters, statistic variables and transaction log
 * rows. onStop deactivates the transport and closes it. sample fills the RunTimes kept for the
 * whole case and for each step, and fillSummary and getTestStepStatistics read them back.
 */
package com.eviware.loadui.components.soapui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.events.PropertyEvent;
import com.eviware.loadui.api.events.command.transactionLog.TransactionLogMessage;
import com.eviware.loadui.api.events.command.transactionLog.TransactionLogMessage.LogMessageType;
import com.eviware.loadui.api.events.notify.test.TestStepStatistic;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.summary.ComponentExecutionStats;
import com.eviware.loadui.api.summary.ExecutionSummaryChapter;
import com.eviware.loadui.api.summary.ExecutionSummarySection;
import com.eviware.loadui.api.summary.StepExecutionStats;
import com.eviware.loadui.api.terminal.TerminalMessage;
import com.eviware.loadui.components.soapui.filter.CachingGlobalHttpHeadersRequestFilter;
import com.eviware.loadui.components.soapui.filter.HttpAuthenticationRequestFilterHc5;
import com.eviware.loadui.components.soapui.utils.LoadTestSettingsSnapshotSupport;
import com.eviware.loadui.impl.component.categories.RunnerBase;
import com.eviware.loadui.impl.model.ComponentItemImpl;
import com.eviware.loadui.util.statistics.StatisticUtils;
import com.eviware.loadui.util.summary.CalendarUtils;
import com.eviware.soapui.impl.wsdl.submit.transports.http.ExtendedHttpMethod;
import com.eviware.soapui.impl.wsdl.support.http.HttpClientSupport;
import com.eviware.soapui.impl.wsdl.support.http.LoadTestHttpClientConfig;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCaseRunner;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestRunContext;
import com.eviware.soapui.impl.wsdl.teststeps.HttpTestRequestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.model.testsuite.TestStepResult;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.EventBus;

/**
 * The TestCase Runner: each trigger runs its host test case once, step by step (waiting the think time
 * between steps), sending the HTTP requests through one load-test transport per run of the canvas. A
 * run in which a step fails counts as a failure. Besides the runner's own counters it counts "Test case
 * runs", "Failed Requests" (failed runs), "Executed Test Steps" and "Failed Test Steps", and feeds the
 * statistic variables "Time Taken" (ms per run), "Requests", "Throughput" (the bytes of each run),
 * "Completed", and "Min", "Max" and "Avg" (of the times so far); the scene and project variables of the
 * same names gather them. Each step has the variables "step: TimeTaken", "step: Min", "step: Max",
 * "step: Avg", "step: Transactions" and "step: Failed", and each step run goes to the transaction log.
 * After a run it puts the times of the test case and its steps into the run's summary.
 */
public class TestCaseRunnerComponent extends RunnerBase
{
	/**
	 * Property name of the test case to run. The value stays null until a test case is set, and
	 * sample refuses to run without one.
	 */
	public static final String TEST_CASE_PROPERTY = "ReadyApiTestCase";
	/**
	 * Property name of the pause, in milliseconds, that sample sleeps between two executed steps;
	 * it defaults to 0.
	 */
	public static final String THINK_TIME_PROPERTY = "_thinkTime";

	public static final String TEST_CASE_RUNS_COUNTER = "Test case runs";
	public static final String FAILED_REQUESTS_COUNTER = "Failed Requests";
	public static final String EXECUTED_TEST_STEPS_COUNTER = "Executed Test Steps";
	public static final String FAILED_TEST_STEPS_COUNTER = "Failed Test Steps";

	public static final String TIME_TAKEN_VARIABLE = "Time Taken";
	public static final String REQUESTS_VARIABLE = "Requests";
	public static final String THROUGHPUT_VARIABLE = "Throughput";
	public static final String COMPLETED_VARIABLE = "Completed";
	public static final String MIN_VARIABLE = "Min";
	public static final String MAX_VARIABLE = "Max";
	public static final String AVG_VARIABLE = "Avg";

	/**
	 * Step variable names. The step Min, Max and Avg variables reuse the case-level constants,
	 * each joined to the step label by StatisticUtils.
	 */
	public static final String STEP_TIME_TAKEN_VARIABLE = "TimeTaken";
	public static final String STEP_TRANSACTIONS_VARIABLE = "Transactions";
	public static final String STEP_FAILED_VARIABLE = "Failed";
	public static final String STEP_STATUS_FIELD = "Test step status";

	/**
	 * Column order posted once per start. logTransaction fills rows under the same keys, with the
	 * step status in the extra STEP_STATUS_FIELD column.
	 */
	private static final List<String> TRANSACTION_LOG_COLUMNS = Collections.unmodifiableList( Arrays.asList(
			TransactionLogMessage.TIMESTAMP, TransactionLogMessage.ID, STEP_STATUS_FIELD,
			TransactionLogMessage.TRIGGER_TIMESTAMP, TransactionLogMessage.TIME_TAKEN, TransactionLogMessage.WAIT_TIME,
			TransactionLogMessage.BYTES, TransactionLogMessage.FAKE_STATUS_COLUMN_ID,
			TransactionLogMessage.CURRENTLY_RUNNING, TransactionLogMessage.FAKE_REQUEST_COLUMN_ID,
			TransactionLogMessage.FAKE_RESPONSE_COLUMN_ID ) );

	/**
	 * How many slowest and fastest runs the summaries keep, both in each RunTimes and after
	 * merging all steps.
	 */
	private static final int NOTABLES = 5;

	private final Property<WsdlTestCase> testCase;
	private final Property<Long> thinkTime;
	/**
	 * Keyed by the combined step-label and variable name, so each step variable is created once
	 * however often it is asked for.
	 */
	private final Map<String, StatisticVariable.Mutable> stepVariables = new ConcurrentHashMap<>();
	/**
	 * onStart replaces this field and sample reads it; it is volatile so a sample sees the latest
	 * transport.
	 */
	private volatile LoadTestHttpClientRequestTransport transport;
	private final RunTimes caseTimes = new RunTimes();
	/**
	 * Keyed by step name, while step variables are keyed by step label.
	 */
	private final Map<String, RunTimes> stepTimes = new ConcurrentHashMap<>();
	/**
	 * Start of the current canvas run, reset by onStart; getTestStepStatistics divides step counts
	 * by the time elapsed since then.
	 */
	private volatile long runStart = System.currentTimeMillis();

	public TestCaseRunnerComponent( ComponentContext context )
	{
		super( context );
		testCase = context.createProperty( TEST_CASE_PROPERTY, WsdlTestCase.class );
		thinkTime = context.createProperty( THINK_TIME_PROPERTY, Long.class, 0L );
		// The base class's variables are added first, then this runner's own.
		addStatisticVariables();
		context.addStatisticVariable( TIME_TAKEN_VARIABLE, "Time a test case run took (ms)", "SAMPLE" );
		context.addStatisticVariable( REQUESTS_VARIABLE, "Test case runs started", "COUNTER" );
		context.addStatisticVariable( THROUGHPUT_VARIABLE, "Test case runs completed and their bytes", "THROUGHPUT" );
		context.addStatisticVariable( COMPLETED_VARIABLE, "Test case runs completed", "COUNTER" );
		context.addStatisticVariable( MIN_VARIABLE, "Shortest test case run so far (ms)", "SAMPLE" );
		context.addStatisticVariable( MAX_VARIABLE, "Longest test case run so far (ms)", "SAMPLE" );
		context.addStatisticVariable( AVG_VARIABLE, "Average test case run so far (ms)", "SAMPLE" );
		// Registers the step variables of the current test case now; a null test case adds
		// nothing.
		addStepVariables( testCase.getValue() );
		// and those of a test case set later (a load test's scene built or rebuilt), before any run
		context.addEventListener( PropertyEvent.class, event -> {
			// Compared by identity with this component's test case property, so changes to other
			// properties are ignored.
			if( event.getProperty() == testCase )
				addStepVariables( testCase.getValue() );
		} );
	}

	/**
	 * The variables of each step of the test case.
	 */
	private void addStepVariables( WsdlTestCase current )
	{
		// Six variables per step, disabled steps included. Repeat calls create nothing new because
		// stepVariable reuses existing variables.
		if( current != null )
			for( WsdlTestStep step : current.getTestStepList() )
				for( String name : new String[] { STEP_TIME_TAKEN_VARIABLE, MIN_VARIABLE, MAX_VARIABLE, AVG_VARIABLE,
						STEP_TRANSACTIONS_VARIABLE, STEP_FAILED_VARIABLE } )
					stepVariable( step.getLabel(), name );
	}

	private StatisticVariable.Mutable stepVariable( String stepLabel, String name )
	{
		// Creates the variable through the component, which must be a ComponentItemImpl or the
		// cast fails. Transactions and Failed become counters; the time variables become samples.
		return stepVariables.computeIfAbsent( StatisticUtils.testStepStatisticVariableName( stepLabel, name ),
				key -> ( ( ComponentItemImpl )getContext().getComponent() ).addTestStepStatisticVariable( stepLabel, name,
						"Of the runs of the step " + stepLabel, STEP_TRANSACTIONS_VARIABLE.equals( name )
								|| STEP_FAILED_VARIABLE.equals( name ) ? "COUNTER" : "SAMPLE" ) );
	}

	@Override
	protected void onStart()
	{
		// Clears the per-run state so summaries and tPS cover only this canvas run.
		super.onStart();
		runStart = System.currentTimeMillis();
		caseTimes.clear();
		stepTimes.clear();
		WsdlTestCase current = testCase.getValue();
		// Registers variables for any steps added since the test case was set.
		addStepVariables( current );
		// Announces the log columns before this run posts any row.
		EventBus.getEventBus().postAsync( new TransactionLogMessage( LogMessageType.COLUMNS, TRANSACTION_LOG_COLUMNS ) );
		// Stores on the test case a snapshot of the project and application settings as they are
		// at start.
		if( current != null )
			LoadTestSettingsSnapshotSupport.installSnapshotOnTestCase( current, LoadTestSettingsSnapshotSupport
					.snapshotLoadTestSettings( current, current.getProject().getSettings(), ApplicationEnvironment
							.getSettings(), false ) );
		// Builds a new transport on each start from the shared HTTP client and the current
		// settings. Its filters add global headers and HTTP authentication, with the proxy
		// credentials computed now.
		LoadTestHttpClientRequestTransport newTransport = new LoadTestHttpClientRequestTransport(
				LoadTestHttpClientConfig.from( HttpClientSupport.getHttpClient(), ApplicationEnvironment.getSettings() ) );
		newTransport.addRequestFilter( new CachingGlobalHttpHeadersRequestFilter( true ) );
		newTransport.addRequestFilter( new HttpAuthenticationRequestFilterHc5(
				HttpAuthenticationRequestFilterHc5.ProxyCredentialSnapshot.compute() ) );
		// The new transport is published before the old one is closed, so samples that read the
		// field after the swap get the new one.
		LoadTestHttpClientRequestTransport old = transport;
		transport = newTransport;
		if( old != null )
			old.close();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// The field is not cleared here; the next onStart replaces it.
		LoadTestHttpClientRequestTransport old = transport;
		if( old != null )
		{
			old.deactivate();
			old.close();
		}
	}

	@Override
	protected TerminalMessage sample( TerminalMessage triggerMessage, Object sampleId ) throws Exception
	{
		WsdlTestCase current = testCase.getValue();
		// A missing test case fails the sample with an exception, before any counter or variable
		// is touched.
		if( current == null )
			throw new IllegalStateException( "No test case set for " + getContext().getLabel() );
		ComponentContext context = getContext();
		long start = System.currentTimeMillis();
		// Counted before any step runs, so Requests includes runs that later fail.
		updateStatistic( REQUESTS_VARIABLE, start, 1 );
		// Each sample gets a new runner and run context, so runs share no run context; only the
		// transport is shared.
		WsdlTestCaseRunner runner = new WsdlTestCaseRunner( current, null );
		WsdlTestRunContext runContext = runner.getRunContext();
		LoadTestHttpClientRequestTransport.markForLoadTest( runContext );
		// Before the first onStart there is no transport, and no transport is set on the context.
		if( transport != null )
			runContext.setProperty( HttpTestRequestStep.TRANSPORT, transport );
		long delay = thinkTime.getValue() == null ? 0 : thinkTime.getValue();
		// Each log row uses this as its trigger time when it is a Long; otherwise it uses the
		// sample start.
		Object triggered = triggerMessage.get( TransactionLogMessage.TRIGGER_TIMESTAMP );
		int executed = 0;
		long bytes = 0;
		TestStepResult failure = null;
		for( WsdlTestStep step : current.getTestStepList() )
		{
			// Disabled steps are skipped with no count, wait or log row.
			if( step.isDisabled() )
				continue;
			// Think time comes only between executed steps. With three enabled steps and a think
			// time of 200, the run sleeps twice, adding 400 ms to the case time.
			if( executed > 0 && delay > 0 )
				Thread.sleep( delay );
			long stepStart = System.currentTimeMillis();
			TestStepResult result = step.run( runner, runContext );
			long stepEnd = System.currentTimeMillis();
			// Read after the step, from the HTTP method in the run context. It is 0 when there is
			// no such method or the method has no body.
			long size = responseSize( runContext );
			bytes += size;
			boolean failed = result.getStatus() == TestStepResult.TestStepStatus.FAILED;
			RunTimes times = stepTimes.computeIfAbsent( step.getName(), name -> new RunTimes() );
			// Records the step start and the result's own time taken, not stepEnd minus stepStart.
			times.add( stepStart, size, result.getTimeTaken(), failed );
			// Stamped with the step end. Min, Max and Avg come from every run of this step in the
			// current canvas run.
			stepVariable( step.getLabel(), STEP_TIME_TAKEN_VARIABLE ).update( stepEnd, result.getTimeTaken() );
			stepVariable( step.getLabel(), MIN_VARIABLE ).update( stepEnd, times.min() );
			stepVariable( step.getLabel(), MAX_VARIABLE ).update( stepEnd, times.max() );
			stepVariable( step.getLabel(), AVG_VARIABLE ).update( stepEnd, times.average() );
			stepVariable( step.getLabel(), STEP_TRANSACTIONS_VARIABLE ).update( stepEnd, 1 );
			if( failed )
				stepVariable( step.getLabel(), STEP_FAILED_VARIABLE ).update( stepEnd, 1 );
			logTransaction( step, result, runContext, stepEnd, triggered instanceof Long ? ( Long )triggered : start,
					stepStart, size );
			// Incremented before the failure check, so the failing step counts as executed.
			executed++ ;
			context.getCounter( EXECUTED_TEST_STEPS_COUNTER ).increment();
			if( failed )
			{
				context.getCounter( FAILED_TEST_STEPS_COUNTER ).increment();
				failure = result;
				// The first failed step ends the run: later steps do not run, and the failure is
				// raised only after the statistics below.
				break;
			}
		}
		// The case time runs from before the Requests update to after the last step, so it
		// includes think time. An exception from a step leaves the method before any of this is
		// recorded.
		long end = System.currentTimeMillis();
		context.getCounter( TEST_CASE_RUNS_COUNTER ).increment();
		caseTimes.add( start, bytes, end - start, failure != null );
		updateStatistic( TIME_TAKEN_VARIABLE, end, end - start );
		updateStatistic( THROUGHPUT_VARIABLE, end, bytes );
		updateStatistic( COMPLETED_VARIABLE, end, 1 );
		updateStatistic( TEST_CASE_RUNS_COUNTER, end, 1 );
		updateStatistic( MIN_VARIABLE, end, caseTimes.min() );
		updateStatistic( MAX_VARIABLE, end, caseTimes.max() );
		updateStatistic( AVG_VARIABLE, end, caseTimes.average() );
		// Failed runs have still fed every statistic above. The thrown exception carries the
		// step's error as its cause.
		if( failure != null )
		{
			context.getCounter( FAILED_REQUESTS_COUNTER ).increment();
			throw new Exception( "Test step " + failure.getTestStep().getLabel() + " failed", failure.getError() );
		}
		// Reached only by runs in which no executed step failed.
		TerminalMessage result = context.newMessage();
		result.put( TIME_TAKEN_MESSAGE_PARAM, end - start );
		result.put( "ID", sampleId );
		return result;
	}

	/**
	 * Sends one row of the transaction log: the step run, when it ended and when its trigger came.
	 */
	private void logTransaction( WsdlTestStep step, TestStepResult result, WsdlTestRunContext runContext, long end,
			long triggered, long start, long size )
	{
		TerminalMessage row = getContext().newMessage();
		row.put( TransactionLogMessage.TIMESTAMP, CalendarUtils.formatAbsoluteTime( new Date( end ) ) );
		// The row id joins the component label and the step label, the same way statistic names
		// are built.
		row.put( TransactionLogMessage.ID, StatisticUtils.testStepStatisticVariableName( getContext().getLabel(), step
				.getLabel() ) );
		row.put( STEP_STATUS_FIELD, String.valueOf( result.getStatus() ) );
		row.put( TransactionLogMessage.TRIGGER_TIMESTAMP, CalendarUtils.formatAbsoluteTime( new Date( triggered ) ) );
		row.put( TransactionLogMessage.TIME_TAKEN, result.getTimeTaken() );
		// Wait from trigger to step start, floored at 0. A trigger at 1000 and a step starting at
		// 1250 give 250; later steps also count the earlier steps and think time.
		row.put( TransactionLogMessage.WAIT_TIME, Math.max( 0, start - triggered ) );
		row.put( TransactionLogMessage.BYTES, size );
		row.put( TransactionLogMessage.CURRENTLY_RUNNING, getCurrentlyRunning() );
		// The request, status and response columns are filled only when the run context holds an
		// ExtendedHttpMethod, and the status only once a response exists.
		Object method = runContext.getProperty( "httpMethod" );
		if( method instanceof ExtendedHttpMethod )
		{
			ExtendedHttpMethod http = ( ExtendedHttpMethod )method;
			row.put( TransactionLogMessage.FAKE_REQUEST_COLUMN_ID, http.getMethod() + " " + http.getURI() );
			if( http.getHttpResponse() != null )
				row.put( TransactionLogMessage.FAKE_STATUS_COLUMN_ID, ( long )http.getHttpResponse().getStatusLine()
						.getStatusCode() );
			row.put( TransactionLogMessage.FAKE_RESPONSE_COLUMN_ID, http.getResponseBodyAsString() );
		}
		EventBus.getEventBus().postAsync(
				new TransactionLogMessage( LogMessageType.ITEMS, Collections.singletonList( row ) ) );
	}

	private static long responseSize( WsdlTestRunContext runContext )
	{
		Object method = runContext.getProperty( "httpMethod" );
		// Length of the response body as held in memory.
		if( method instanceof ExtendedHttpMethod && ( ( ExtendedHttpMethod )method ).getResponseBody() != null )
			return ( ( ExtendedHttpMethod )method ).getResponseBody().length;
		return 0;
	}

	/**
	 * The statistics of this canvas run for the reports: the test case's ("SUMMARY", its five slowest and
	 * fastest runs), and each step's (a section per step with its "SUBLEVEL_SUMMARY", and the five slowest
	 * and fastest step runs).
	 */
	@Override
	public void fillSummary( ExecutionSummaryChapter chapter )
	{
		super.fillSummary( chapter );
		WsdlTestCase current = testCase.getValue();
		if( current != null )
		{
			// The step count key ends with the test case name, and the count includes every step,
			// enabled or not.
			chapter.addValue( ExecutionSummaryChapter.CHAPTER_VALUE_KEY_TEST_CASE_NAME, current.getName() );
			chapter.addValue( ExecutionSummaryChapter.CHAPTER_VALUE_KEY_TARGET_TEST_STEP_COUNT + current.getName(),
					String.valueOf( current.getTestStepCount() ) );
		}
		chapter.storeObject( ExecutionSummaryChapter.CHAPTER_VALUE_KEY_SUMMARY, caseTimes.summary() );
		// A null step name produces plain ComponentExecutionStats for whole-case runs.
		chapter.storeObject( ExecutionSummaryChapter.CHAPTER_VALUE_KEY_TOP_TEST_CASES, caseTimes.extremes( null, true ) );
		chapter.storeObject( ExecutionSummaryChapter.CHAPTER_VALUE_KEY_BOTTOM_TEST_CASES, caseTimes.extremes( null, false ) );
		List<ComponentExecutionStats> topSteps = new ArrayList<>();
		List<ComponentExecutionStats> bottomSteps = new ArrayList<>();
		// One section for each step that has run, in the map's iteration order rather than the
		// test case's.
		for( Map.Entry<String, RunTimes> step : stepTimes.entrySet() )
		{
			ExecutionSummarySection section = chapter.addSection( step.getKey() );
			section.addValue( ExecutionSummaryChapter.CHAPTER_VALUE_KEY_TEST_STEP_NAME, step.getKey() );
			section.storeObject( ExecutionSummaryChapter.CHAPTER_VALUE_KEY_SUBLEVEL_SUMMARY, step.getValue().summary() );
			// Each step contributes at most five runs. Each list holds that step's own slowest
			// runs, so merging and cutting to five gives the slowest five of all step runs. For
			// example, three steps give up to 15 candidates, and five are kept.
			topSteps.addAll( step.getValue().extremes( step.getKey(), true ) );
			bottomSteps.addAll( step.getValue().extremes( step.getKey(), false ) );
		}
		topSteps.sort( Comparator.comparingLong( ComponentExecutionStats::getTimeTaken ).reversed() );
		bottomSteps.sort( Comparator.comparingLong( ComponentExecutionStats::getTimeTaken ) );
		// Copies are stored, so the stored lists are not views of the larger lists.
		chapter.storeObject( ExecutionSummaryChapter.CHAPTER_VALUE_KEY_TOP_TEST_STEPS,
				new ArrayList<>( topSteps.subList( 0, Math.min( NOTABLES, topSteps.size() ) ) ) );
		chapter.storeObject( ExecutionSummaryChapter.CHAPTER_VALUE_KEY_BOTTOM_TEST_STEPS,
				new ArrayList<>( bottomSteps.subList( 0, Math.min( NOTABLES, bottomSteps.size() ) ) ) );
	}

	/**
	 * The statistics of each step run so far in this canvas run, in the order of the test case.
	 */
	@Override
	public List<TestStepStatistic> getTestStepStatistics()
	{
		List<TestStepStatistic> statistics = new ArrayList<>();
		WsdlTestCase current = testCase.getValue();
		if( current == null )
			return statistics;
		// Elapsed seconds with a 1 ms floor, so the division never divides by zero; 120 runs in
		// 60000 ms give a tPS of 2.0.
		double seconds = Math.max( 1, System.currentTimeMillis() - runStart ) / 1000.0;
		for( WsdlTestStep step : current.getTestStepList() )
		{
			RunTimes times = stepTimes.get( step.getName() );
			// Steps that have not run yet are left out.
			if( times == null )
				continue;
			Map<String, Object> summary = times.summary();
			TestStepStatistic statistic = new TestStepStatistic();
			statistic.setTestStepName( step.getName() );
			// These casts rely on summary storing Long for count, min, max, avg and failure, and
			// Double for the ratios, percentiles and median.
			statistic.setMinTimeTaken( ( Long )summary.get( "min" ) );
			statistic.setMaxTimeTaken( ( Long )summary.get( "max" ) );
			statistic.setAverageTimeTaken( ( Long )summary.get( "avg" ) );
			statistic.setTestLastTime( times.last() );
			statistic.setTransactionCount( ( Long )summary.get( "cnt" ) );
			statistic.settPS( ( Long )summary.get( "cnt" ) / seconds );
			// Receives the number of failed runs of the step.
			statistic.setFailedAssertionsCount( ( Long )summary.get( "failure" ) );
			statistic.setFailedRatio( ( Double )summary.get( "failure_ratio" ) );
			statistic.setPercentile75( ( Double )summary.get( "percentile75" ) );
			statistic.setPercentile90( ( Double )summary.get( "percentile90" ) );
			statistic.setPercentile95( ( Double )summary.get( "percentile95" ) );
			statistic.setPercentile98( ( Double )summary.get( "percentile98" ) );
			statistic.setMedian( ( Double )summary.get( "median" ) );
			statistics.add( statistic );
		}
		return statistics;
	}

	/**
	 * The runs of a test case or a step in one canvas run: when each started (ms since 1970), bytes
	 * received, time taken (ms) and whether it failed; and the shortest, longest and average time so
	 * far.
	 */
	private static class RunTimes
	{
		/**
		 * Each entry is {start, bytes, time taken}, kept in the order added; last() depends on
		 * that order.
		 */
		private final List<long[]> runs = new ArrayList<>();
		private long failures;
		/**
		 * Starts at MAX_VALUE so the first add sets it; min() reports 0 instead while there are no
		 * runs.
		 */
		private long min = Long.MAX_VALUE;
		private long max;
		private long sum;

		synchronized void add( long time, long size, long timeTaken, boolean failed )
		{
			runs.add( new long[] { time, size, timeTaken } );
			if( failed )
				failures++ ;
			min = Math.min( min, timeTaken );
			max = Math.max( max, timeTaken );
			sum += timeTaken;
		}

		synchronized long min()
		{
			return runs.isEmpty() ? 0 : min;
		}

		synchronized long max()
		{
			return max;
		}

		synchronized double average()
		{
			return runs.isEmpty() ? 0 : ( double )sum / runs.size();
		}

		synchronized long last()
		{
			return runs.isEmpty() ? 0 : runs.get( runs.size() - 1 )[2];
		}

		synchronized void clear()
		{
			runs.clear();
			failures = 0;
			min = Long.MAX_VALUE;
			max = 0;
			sum = 0;
		}

		/**
		 * Count, min, max, average (Long); standard deviation, median, percentiles and failure ratio
		 * (Double), by the column names of the report tables.
		 */
		synchronized Map<String, Object> summary()
		{
			long[] times = new long[runs.size()];
			for( int i = 0; i < times.length; i++ )
				times[i] = runs.get( i )[2];
			Arrays.sort( times );
			Map<String, Object> summary = new LinkedHashMap<>();
			int n = times.length;
			// Population figures: times 100, 200 and 300 give avg 200, a squared-deviation sum of
			// 20000, std-dev sqrt(20000/3) ≈ 81.6, min/avg 0.5 and max/avg 1.5.
			double avg = n == 0 ? 0 : Arrays.stream( times ).average().getAsDouble();
			double variance = 0;
			for( long t : times )
				variance += ( t - avg ) * ( t - avg );
			summary.put( "cnt", ( long )n );
			summary.put( "min", n == 0 ? 0L : times[0] );
			summary.put( "max", n == 0 ? 0L : times[n - 1] );
			// Rounded to a whole millisecond, while the ratios use the unrounded average.
			summary.put( "avg", Math.round( avg ) );
			summary.put( "std-dev", n == 0 ? 0.0 : Math.sqrt( variance / n ) );
			summary.put( "min/avg", n == 0 || avg == 0 ? 0.0 : times[0] / avg );
			summary.put( "max/avg", n == 0 || avg == 0 ? 0.0 : times[n - 1] / avg );
			summary.put( "failure", failures );
			// A percentage: 1 failure in 4 runs gives 25.0.
			summary.put( "failure_ratio", n == 0 ? 0.0 : failures * 100.0 / n );
			summary.put( "percentile75", percentile( times, 75 ) );
			summary.put( "percentile90", percentile( times, 90 ) );
			summary.put( "percentile95", percentile( times, 95 ) );
			summary.put( "percentile98", percentile( times, 98 ) );
			summary.put( "median", percentile( times, 50 ) );
			return summary;
		}

		/** The value below which the given percent of the sorted times lie (nearest rank). */
		private static double percentile( long[] sorted, int percent )
		{
			if( sorted.length == 0 )
				return 0.0;
			// Nearest rank over the sorted times. Ten times at 90 give rank 9, which is index 8;
			// three times at 50 give rank ceil(1.5) = 2, which is index 1.
			int rank = ( int )Math.ceil( percent / 100.0 * sorted.length );
			return sorted[Math.max( 0, rank - 1 )];
		}

		/** The five slowest (top) or fastest runs; step runs carry the step's name. */
		synchronized List<ComponentExecutionStats> extremes( String stepName, boolean slowest )
		{
			// Sorts a copy so that runs keeps its insertion order for last().
			List<long[]> sorted = new ArrayList<>( runs );
			Comparator<long[]> byTime = Comparator.comparingLong( run -> run[2] );
			sorted.sort( slowest ? byTime.reversed() : byTime );
			List<ComponentExecutionStats> stats = new ArrayList<>();
			for( long[] run : sorted.subList( 0, Math.min( NOTABLES, sorted.size() ) ) )
				stats.add( stepName == null ? new ComponentExecutionStats( run[0], run[1], run[2] ) : new StepExecutionStats(
						stepName, run[0], run[1], run[2] ) );
			return stats;
		}
	}
}
