// Stand-in for the host application's listener of a load test run and of the test cases and steps it runs.
package com.eviware.soapui.model.testsuite;

public interface LoadTestRunListener
{
	void beforeLoadTest( LoadTestRunner loadTestRunner, LoadTestRunContext context );

	void loadTestStarted( LoadTestRunner loadTestRunner, LoadTestRunContext context );

	void beforeTestCase( LoadTestRunner loadTestRunner, LoadTestRunContext context, TestCaseRunner testRunner,
			TestCaseRunContext runContext );

	void beforeTestStep( LoadTestRunner loadTestRunner, LoadTestRunContext context, TestCaseRunner testRunner,
			TestCaseRunContext runContext, TestStep testStep );

	void afterTestStep( LoadTestRunner loadTestRunner, LoadTestRunContext context, TestCaseRunner testRunner,
			TestCaseRunContext runContext, TestStepResult testStepResult );

	void afterTestCase( LoadTestRunner loadTestRunner, LoadTestRunContext context, TestCaseRunner testRunner,
			TestCaseRunContext runContext );

	void loadTestStopped( LoadTestRunner loadTestRunner, LoadTestRunContext context );

	void afterLoadTest( LoadTestRunner loadTestRunner, LoadTestRunContext context );
}
