package com.eviware.loadui.api.statistics.store;

/**
 * Told when the current Execution starts and stops.
 */
public interface ExecutionListener
{
	/**
	 * oldState is the state before the change, e.g. STOPPED when a run starts.
	 */
	public void executionStarted( ExecutionManager.State oldState );

	public void executionStopped( ExecutionManager.State oldState );
}
