package com.eviware.loadui.api.counter;

/**
 * A counter of things that happened (e.g. samples, failures, seconds run).
 */
public interface Counter
{
	long get();

	/**
	 * The current count, boxed.
	 */
	default Long getValue()
	{
		// Boxes get(); Long.valueOf reuses objects only for -128 to 127.
		return get();
	}

	void increment();

	void increment( long value );
}
