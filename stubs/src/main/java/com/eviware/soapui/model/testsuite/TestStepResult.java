// Stand-in for the host application's result of one test step run: status, time taken, the error.
package com.eviware.soapui.model.testsuite;

public interface TestStepResult
{
	enum TestStepStatus
	{
		OK, FAILED, CANCELED, UNKNOWN
	}

	TestStep getTestStep();

	TestStepStatus getStatus();

	/** Milliseconds the step took. */
	long getTimeTaken();

	/** What made the step fail; null when it did not. */
	Throwable getError();
}
