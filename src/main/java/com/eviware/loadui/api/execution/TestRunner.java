package com.eviware.loadui.api.execution;

import com.eviware.loadui.api.model.CanvasItem;

/**
 * Runs canvases one at a time, calling the registered tasks in each phase.
 */
public interface TestRunner
{
	/**
	 * Queues a run of the canvas; it starts when the runs before it have completed.
	 */
	TestExecution enqueueExecution( CanvasItem canvas );

	/**
	 * The run in progress, or null.
	 */
	TestExecution getRunningExecution();

	/**
	 * Calls the task in each listed phase of the runs that follow.
	 */
	void registerTask( TestExecutionTask task, Phase... phases );

	/**
	 * Stops the calls for the listed phases only.
	 */
	void unregisterTask( TestExecutionTask task, Phase... phases );
}
