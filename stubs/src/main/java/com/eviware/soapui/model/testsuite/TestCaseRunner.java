// Stand-in for the host application's runner of one test case: runs the steps in order, keeps their
// results and the run's status.
package com.eviware.soapui.model.testsuite;

import java.util.List;

public interface TestCaseRunner
{
	TestRunner.Status getStatus();

	List<? extends TestStepResult> getResults();

	TestCaseRunContext getRunContext();

	/** Milliseconds the run took. */
	long getTimeTaken();
}
