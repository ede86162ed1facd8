package com.eviware.loadui.api.analytics;

/**
 * Tracks the highest number of virtual users a run reached, and whether it ran into the licensed
 * limit.
 */
public interface VirtualUserTracker
{
	void setReachedVU( long virtualUsers );

	/**
	 * Tells that the run went over the allowed number of virtual users.
	 */
	void limitViolated();

	void reset();
}
