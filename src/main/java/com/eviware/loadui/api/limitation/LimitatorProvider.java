package com.eviware.loadui.api.limitation;

/**
 * Gives the {@link Limitator}s that apply to runs.
 */
public interface LimitatorProvider
{
	/**
	 * The limit on the virtual users that run at once.
	 */
	Limitator getVirtualUserLimitator();

	/**
	 * The limit on the length of a run (seconds).
	 */
	Limitator getTimeLimitator();
}
