package com.eviware.loadui.util.execution;

import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.execution.TestState;
import com.eviware.loadui.util.BeanInjector;

/**
 * Questions about the test run in progress.
 */
public final class TestExecutionUtils
{
	private TestExecutionUtils()
	{
	}

	/**
	 * True while the test runner has a run that has not completed.
	 */
	public static boolean isExecutionRunning()
	{
		TestExecution execution = BeanInjector.getBean( TestRunner.class ).getRunningExecution();
		// No execution, or one in COMPLETED state, counts as not running; every other state counts
		// as running.
		return execution != null && execution.getState() != TestState.COMPLETED;
	}
}
