// Stand-in for the host application's runner of a test: its status and the run's time, start and end.
package com.eviware.soapui.model.testsuite;

public interface TestRunner
{
	enum Status
	{
		INITIALIZED, RUNNING, CANCELED, FINISHED, FAILED, WARNING
	}

	Status getStatus();

	void start( boolean async );

	long getTimeTaken();

	long getStartTime();

	Status waitUntilFinished();

	void cancel( String reason );

	void fail( String reason );

	String getReason();

	TestRunContext getRunContext();

	TestRunnable getTestRunnable();

	boolean isRunning();
}
