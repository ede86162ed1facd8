package com.eviware.loadui.api.execution;

/**
 * Work to do in given phases of every test execution (see
 * {@link TestRunner#registerTask(TestExecutionTask, Phase...)}).
 */
public interface TestExecutionTask
{
	/**
	 * Called for each phase the task was registered for, with the run in progress.
	 */
	void invoke( TestExecution execution, Phase phase );
}
