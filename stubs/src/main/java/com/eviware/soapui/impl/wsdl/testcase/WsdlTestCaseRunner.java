// Stand-in for the host application's test case runner: runs the enabled steps of a test case once, in
// order, in this thread; a failed step ends the run as FAILED.
package com.eviware.soapui.impl.wsdl.testcase;

import java.util.Map;

import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestRunner;
import com.eviware.soapui.model.testsuite.TestStepResult;

public class WsdlTestCaseRunner implements TestCaseRunner
{
	private final WsdlTestCase testCase;
	private final WsdlTestRunContext runContext;
	private volatile TestRunner.Status status = TestRunner.Status.INITIALIZED;
	private long timeTaken;

	public WsdlTestCaseRunner( WsdlTestCase testCase, Map<String, ?> properties )
	{
		this.testCase = testCase;
		this.runContext = new WsdlTestRunContext( testCase, properties );
	}

	public WsdlTestCase getTestCase()
	{
		return testCase;
	}

	public TestRunner.Status run()
	{
		long start = System.nanoTime();
		status = TestRunner.Status.RUNNING;
		for( WsdlTestStep step : testCase.getTestStepList() )
		{
			if( step.isDisabled() )
				continue;
			if( status == TestRunner.Status.CANCELED )
				break;
			TestStepResult result = step.run( this, runContext );
			if( result.getStatus() == TestStepResult.TestStepStatus.FAILED )
			{
				status = TestRunner.Status.FAILED;
				break;
			}
		}
		if( status == TestRunner.Status.RUNNING )
			status = TestRunner.Status.FINISHED;
		timeTaken = ( System.nanoTime() - start ) / 1_000_000;
		return status;
	}

	public void cancel( String reason )
	{
		status = TestRunner.Status.CANCELED;
	}

	public TestRunner.Status getStatus()
	{
		return status;
	}

	public WsdlTestRunContext getRunContext()
	{
		return runContext;
	}

	public long getTimeTaken()
	{
		return timeTaken;
	}
}
