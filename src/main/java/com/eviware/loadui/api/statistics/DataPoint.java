package com.eviware.loadui.api.statistics;

/**
 * One value of a statistic at a point in time (milliseconds since the start of the execution).
 */
public interface DataPoint<T extends Number>
{
	/**
	 * Milliseconds from the start of the execution, not wall-clock time.
	 */
	public long getTimestamp();

	public T getValue();
}
