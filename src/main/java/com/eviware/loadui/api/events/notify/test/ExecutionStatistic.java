/*
 * A fixed snapshot of a run's overview figures: one time value and ten long arrays, all set once
 * by the constructor. Nothing checks that the arrays have the same length. With two scenarios,
 * each array would be expected to hold three entries.
 */
package com.eviware.loadui.api.events.notify.test;

/**
 * The overview values of a run at one moment. Each array holds the total at index 0, then one value
 * per scenario.
 */
public class ExecutionStatistic
{
	private final long time;
	private final long[] usersCount;
	private final long[] timeTaken;
	private final long[] avgTimeTaken;
	private final long[] minTimeTaken;
	private final long[] maxTimeTaken;
	private final long[] failures;
	private final long[] tps;
	private final long[] bps;
	private final long[] queued;
	private final long[] failuresPS;

	/**
	 * The ten arrays follow the order of the fields. Because they all share one type, swapping two
	 * arguments (for example tps and bps) still compiles and goes unnoticed.
	 */
	public ExecutionStatistic( long time, long[] usersCount, long[] timeTaken, long[] avgTimeTaken, long[] minTimeTaken,
			long[] maxTimeTaken, long[] failures, long[] tps, long[] bps, long[] queued, long[] failuresPS )
	{
		this.time = time;
		this.usersCount = usersCount;
		this.timeTaken = timeTaken;
		this.avgTimeTaken = avgTimeTaken;
		this.minTimeTaken = minTimeTaken;
		this.maxTimeTaken = maxTimeTaken;
		this.failures = failures;
		this.tps = tps;
		this.bps = bps;
		this.queued = queued;
		this.failuresPS = failuresPS;
	}

	public long getTime()
	{
		return time;
	}

	/**
	 * This getter and the ones below return the stored arrays themselves. Writing into a returned
	 * array therefore changes the snapshot for every reader.
	 */
	public long[] getUsersCount()
	{
		return usersCount;
	}

	public long[] getTimeTaken()
	{
		return timeTaken;
	}

	public long[] getAvgTimeTaken()
	{
		return avgTimeTaken;
	}

	public long[] getMinTimeTaken()
	{
		return minTimeTaken;
	}

	public long[] getMaxTimeTaken()
	{
		return maxTimeTaken;
	}

	public long[] getFailures()
	{
		return failures;
	}

	public long[] getTps()
	{
		return tps;
	}

	public long[] getBps()
	{
		return bps;
	}

	public long[] getQueued()
	{
		return queued;
	}

	public long[] getFailuresPS()
	{
		return failuresPS;
	}
}
