// Stand-in for the host application's runner of one test case: runs the steps in order and keeps the
// run's status.
package com.eviware.soapui.model.testsuite;

public interface TestCaseRunner
{
	TestRunner.Status getStatus();

	TestCaseRunContext getRunContext();

	/** Milliseconds the run took. */
	long getTimeTaken();
}
