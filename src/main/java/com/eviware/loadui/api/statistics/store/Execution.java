package com.eviware.loadui.api.statistics.store;

import com.eviware.loadui.api.summary.ExecutionSummary;

/**
 * One stored run of a test. Times are in milliseconds.
 */
public interface Execution
{
	/**
	 * Identifies the run in storage; getDisplayName, not this, is for showing.
	 */
	public String getId();

	/**
	 * Label of the run; getDisplayName gives the name the user sees.
	 */
	public String getLabel();

	/**
	 * The name shown to the user.
	 */
	public String getDisplayName();

	/**
	 * Free text stored with the run, may be null.
	 */
	public String getMetadata();

	/**
	 * Wall-clock time the run started at.
	 */
	public long getStartTime();

	/**
	 * How long the run lasted.
	 */
	public long getLength();

	/**
	 * The summary stored with the run, or null when none was stored.
	 */
	public ExecutionSummary loadExecutionSummary();

	/**
	 * The track of the given id, or null when the execution has no such track.
	 */
	public Track getTrack( String trackId );
}
