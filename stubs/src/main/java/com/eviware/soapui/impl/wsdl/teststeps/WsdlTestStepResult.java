// Stand-in for the host application's result of one test step run.
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.testsuite.TestStepResult;

/**
 * All values are fixed at construction here, unlike soapUI's result, which a running step fills
 * through setters.
 */
public class WsdlTestStepResult implements TestStepResult
{
	private final TestStep testStep;
	private final TestStepStatus status;
	private final long timeTaken;
	private final Throwable error;

	public WsdlTestStepResult( TestStep testStep, TestStepStatus status, long timeTaken, Throwable error )
	{
		this.testStep = testStep;
		this.status = status;
		this.timeTaken = timeTaken;
		this.error = error;
	}

	public TestStep getTestStep()
	{
		return testStep;
	}

	public TestStepStatus getStatus()
	{
		return status;
	}

	public long getTimeTaken()
	{
		return timeTaken;
	}

	public Throwable getError()
	{
		return error;
	}
}
