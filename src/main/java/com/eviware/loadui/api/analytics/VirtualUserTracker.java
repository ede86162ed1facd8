package com.eviware.loadui.api.analytics;

import com.eviware.loadui.impl.execution.VirtualUserTrackerImpl;
import com.google.inject.ImplementedBy;

/**
 * Tracks the highest number of virtual users a run reached, and whether it ran into the licensed
 * limit. Where no module binds it, the injector makes the program's own tracker.
 */
@ImplementedBy( VirtualUserTrackerImpl.class )
public interface VirtualUserTracker
{
	/**
	 * Reports a virtual user count; the tracker keeps the highest it is given.
	 */
	void setReachedVU( long virtualUsers );

	/**
	 * Tells that the run went over the allowed number of virtual users.
	 */
	void limitViolated();

	/**
	 * Starts over for a new run.
	 */
	void reset();
}
