package com.eviware.loadui.components.soapui;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.terminal.TerminalMessage;
import com.eviware.loadui.components.soapui.filter.CachingGlobalHttpHeadersRequestFilter;
import com.eviware.loadui.components.soapui.filter.HttpAuthenticationRequestFilterHc5;
import com.eviware.loadui.components.soapui.utils.LoadTestSettingsSnapshotSupport;
import com.eviware.loadui.impl.component.categories.RunnerBase;
import com.eviware.soapui.impl.wsdl.support.http.HttpClientSupport;
import com.eviware.soapui.impl.wsdl.support.http.LoadTestHttpClientConfig;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCaseRunner;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestRunContext;
import com.eviware.soapui.impl.wsdl.teststeps.HttpTestRequestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.model.testsuite.TestStepResult;
import com.welvitro.ready.core.ApplicationEnvironment;

/**
 * The TestCase Runner: each trigger runs its host test case once, step by step (waiting the think time
 * between steps), sending the HTTP requests through one load-test transport per run of the canvas. A
 * run in which a step fails counts as a failure. Besides the runner's own counters it counts "Test case
 * runs", "Failed Requests" (failed runs), "Executed Test Steps" and "Failed Test Steps", and feeds the
 * statistic variables "Time Taken" (ms per run), "Requests" and "Failures".
 */
public class TestCaseRunnerComponent extends RunnerBase
{
	public static final String TEST_CASE_PROPERTY = "ReadyApiTestCase";
	public static final String THINK_TIME_PROPERTY = "_thinkTime";

	public static final String TEST_CASE_RUNS_COUNTER = "Test case runs";
	public static final String FAILED_REQUESTS_COUNTER = "Failed Requests";
	public static final String EXECUTED_TEST_STEPS_COUNTER = "Executed Test Steps";
	public static final String FAILED_TEST_STEPS_COUNTER = "Failed Test Steps";

	public static final String TIME_TAKEN_VARIABLE = "Time Taken";
	public static final String REQUESTS_VARIABLE = "Requests";
	public static final String FAILURES_VARIABLE = "Failures";

	private final Property<WsdlTestCase> testCase;
	private final Property<Long> thinkTime;
	private final Map<String, StatisticVariable.Mutable> variables = new ConcurrentHashMap<>();
	private volatile LoadTestHttpClientRequestTransport transport;

	public TestCaseRunnerComponent( ComponentContext context )
	{
		super( context );
		testCase = context.createProperty( TEST_CASE_PROPERTY, WsdlTestCase.class );
		thinkTime = context.createProperty( THINK_TIME_PROPERTY, Long.class, 0L );
		variables.put( TIME_TAKEN_VARIABLE, context.addStatisticVariable( TIME_TAKEN_VARIABLE,
				"Time a test case run took (ms)", "SAMPLE" ) );
		variables.put( REQUESTS_VARIABLE, context.addStatisticVariable( REQUESTS_VARIABLE, "Test case runs started",
				"COUNTER" ) );
		variables.put( FAILURES_VARIABLE, context.addStatisticVariable( FAILURES_VARIABLE, "Test case runs that failed",
				"COUNTER" ) );
	}

	private void update( String variable, long timestamp, Number value )
	{
		StatisticVariable.Mutable mutable = variables.get( variable );
		if( mutable != null )
			mutable.update( timestamp, value );
	}

	@Override
	protected void onStart()
	{
		WsdlTestCase current = testCase.getValue();
		if( current != null )
			LoadTestSettingsSnapshotSupport.installSnapshotOnTestCase( current, LoadTestSettingsSnapshotSupport
					.snapshotLoadTestSettings( current, current.getProject().getSettings(), ApplicationEnvironment
							.getSettings(), false ) );
		LoadTestHttpClientRequestTransport newTransport = new LoadTestHttpClientRequestTransport(
				LoadTestHttpClientConfig.from( HttpClientSupport.getHttpClient(), ApplicationEnvironment.getSettings() ) );
		newTransport.addRequestFilter( new CachingGlobalHttpHeadersRequestFilter( true ) );
		newTransport.addRequestFilter( new HttpAuthenticationRequestFilterHc5(
				HttpAuthenticationRequestFilterHc5.ProxyCredentialSnapshot.compute() ) );
		LoadTestHttpClientRequestTransport old = transport;
		transport = newTransport;
		if( old != null )
			old.close();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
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
		if( current == null )
			throw new IllegalStateException( "No test case set for " + getContext().getLabel() );
		ComponentContext context = getContext();
		long start = System.currentTimeMillis();
		update( REQUESTS_VARIABLE, start, 1 );
		WsdlTestCaseRunner runner = new WsdlTestCaseRunner( current, null );
		WsdlTestRunContext runContext = runner.getRunContext();
		LoadTestHttpClientRequestTransport.markForLoadTest( runContext );
		if( transport != null )
			runContext.setProperty( HttpTestRequestStep.TRANSPORT, transport );
		long delay = thinkTime.getValue() == null ? 0 : thinkTime.getValue();
		int executed = 0;
		TestStepResult failure = null;
		for( WsdlTestStep step : current.getTestStepList() )
		{
			if( step.isDisabled() )
				continue;
			if( executed > 0 && delay > 0 )
				Thread.sleep( delay );
			TestStepResult result = step.run( runner, runContext );
			executed++ ;
			context.getCounter( EXECUTED_TEST_STEPS_COUNTER ).increment();
			if( result.getStatus() == TestStepResult.TestStepStatus.FAILED )
			{
				context.getCounter( FAILED_TEST_STEPS_COUNTER ).increment();
				failure = result;
				break;
			}
		}
		long end = System.currentTimeMillis();
		context.getCounter( TEST_CASE_RUNS_COUNTER ).increment();
		update( TIME_TAKEN_VARIABLE, end, end - start );
		if( failure != null )
		{
			context.getCounter( FAILED_REQUESTS_COUNTER ).increment();
			update( FAILURES_VARIABLE, end, 1 );
			throw new Exception( "Test step " + failure.getTestStep().getLabel() + " failed", failure.getError() );
		}
		TerminalMessage result = context.newMessage();
		result.put( TIME_TAKEN_MESSAGE_PARAM, end - start );
		result.put( "ID", sampleId );
		return result;
	}
}
