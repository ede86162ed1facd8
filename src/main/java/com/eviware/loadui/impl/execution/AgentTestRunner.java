package com.eviware.loadui.impl.execution;

import com.google.inject.Singleton;

/**
 * The agent's TestRunner: runs the scenes a controller assigns, and tells how many runs are going
 * on (the agent refuses new work while there are any).
 */
@Singleton
public class AgentTestRunner extends TestRunnerImpl
{
	/**
	 * The runs enqueued or running.
	 */
	public int getRunningExecutionCount()
	{
		// A run stays in the queue until its run() ends, so the count includes the run in
		// progress.
		return getExecutionQueue().size();
	}
}
