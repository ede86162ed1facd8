package com.eviware.loadui.api.counter;

/**
 * Holds named counters.
 */
public interface CounterHolder
{
	/**
	 * The counter of this holder with the given name.
	 */
	Counter getCounter( String counterName );
}
