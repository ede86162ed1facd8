package com.eviware.loadui.api.summary;

import java.io.Serializable;

/**
 * Class encapsulating the Execution Statistics for a ProjectComponent: the
 * time, the size and the time taken for execution.
 * 
 * 
 */

public class ComponentExecutionStats implements Serializable
{

	/**
	 * The three values are -1 when built with the no-argument constructor, which marks them as not
	 * yet recorded.
	 */
	long timeTaken, time, size;

	public ComponentExecutionStats()
	{
		time = -1;
		size = -1;
		timeTaken = -1;
	}

	/**
	 * The parameter order (time, size, timeTaken) differs from the field order, so callers must
	 * pass by position carefully.
	 */
	public ComponentExecutionStats(long time, long size, long timeTaken)
	{
		this.timeTaken = timeTaken;
		this.time = time;
		this.size = size;
	}

	/**
	 * 
	 * @return time for execution
	 */
	public long getTimeTaken()
	{
		return timeTaken;
	}

	public long getTime()
	{
		return time;
	}

	public long getSize()
	{
		return size;
	}
	
	@Override
	public String toString()
	{
		return time + " - " + timeTaken + " - " + size;
	}

}
