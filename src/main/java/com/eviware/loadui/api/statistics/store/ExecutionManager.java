package com.eviware.loadui.api.statistics.store;

import java.util.List;

/**
 * Keeps the stored Executions and the one being recorded now, and the tracks written to it.
 */
public interface ExecutionManager
{
	public enum State
	{
		STARTED, STOPPED
	}

	/**
	 * The execution being recorded, or the last one recorded; null if there is none.
	 */
	public Execution getCurrentExecution();

	/**
	 * Afterwards getCurrentExecution has no execution to return until another is recorded.
	 */
	public void clearCurrentExecution();

	public List<Execution> getExecutions();

	/**
	 * Reads the stored executions again.
	 */
	public void reloadExecutions();

	public void addExecutionListener( ExecutionListener listener );

	public void removeExecutionListener( ExecutionListener listener );

	/**
	 * Tracks of the current execution are written under the descriptor's id.
	 */
	public void registerTrackDescriptor( TrackDescriptor trackDescriptor );

	/**
	 * Takes the same id that getId() of the registered descriptor gave.
	 */
	public void unregisterTrackDescriptor( String trackId );
}
