package com.eviware.loadui.api.component.categories;

import com.eviware.loadui.api.component.ComponentBehavior;

/**
 * The behaviour of a runner component (one that runs the requests, e.g. a test case runner): each
 * message on its trigger input starts one sample.
 */
public interface RunnerCategory extends ComponentBehavior
{
	/**
	 * The category value a runner's descriptor returns from getCategory().
	 */
	String CATEGORY = "Runners";

	/**
	 * Input: each message starts one sample, or waits while the concurrency limit is reached.
	 */
	String TRIGGER_TERMINAL = "triggerTerminal";
	/**
	 * Output for the results of the runner's samples.
	 */
	String RESULT_TERMINAL = "resultTerminal";

	/**
	 * Output terminal that gets one message each time a sample ends (the generators' sample
	 * count input is connected to it).
	 */
	String CURRENTLY_RUNNING_TERMINAL = "runningTerminal";

	/**
	 * Key of the running-samples count in the messages of the running terminal.
	 */
	String CURRENTLY_RUNNING_MESSAGE_PARAM = "Running";

	/**
	 * The samples running now (the virtual users of this runner).
	 */
	long getCurrentlyRunning();

	/**
	 * The most samples allowed to run at once (further triggers wait); 0 starts none, a negative value means no limit.
	 */
	void setMaxConcurrentRequests( long max );
}
