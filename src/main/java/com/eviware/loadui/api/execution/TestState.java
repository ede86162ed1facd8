package com.eviware.loadui.api.execution;

/**
 * The state of a test execution.
 */
public enum TestState
{
	/**
	 * Reordering these constants changes their ordinal() values and compareTo() results.
	 */
	ENQUEUED, STARTING, RUNNING, STOPPING, COMPLETED
}
