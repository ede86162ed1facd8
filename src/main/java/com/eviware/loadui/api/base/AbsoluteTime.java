package com.eviware.loadui.api.base;

/**
 * The wall-clock time that all parts of the program read, in one place.
 */
public final class AbsoluteTime
{
	private AbsoluteTime()
	{
	}

	public static long currentTimeMillis()
	{
		// Milliseconds since the epoch; unlike System.nanoTime(), this jumps when the system clock
		// is set.
		return System.currentTimeMillis();
	}
}
