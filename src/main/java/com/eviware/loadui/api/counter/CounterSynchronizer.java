package com.eviware.loadui.api.counter;

import com.eviware.loadui.api.messaging.MessageEndpoint;

/**
 * Sends the counters of an item from an agent to the controller over a message endpoint.
 */
public interface CounterSynchronizer
{
	void syncCounters( CounterHolder counterHolder, MessageEndpoint endpoint );

	/**
	 * Stops sending this holder's counters; pass the same holder given to syncCounters.
	 */
	void unsyncCounters( CounterHolder counterHolder );
}
