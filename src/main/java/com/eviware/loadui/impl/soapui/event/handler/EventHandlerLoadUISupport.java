package com.eviware.loadui.impl.soapui.event.handler;

import com.eviware.soapui.model.load.LoadTestModelItem;
import com.google.inject.Singleton;

/**
 * Knows the load test whose project event handlers and setup/teardown scripts belong to the run going
 * on in this process (set by the command-line runner and, on an agent, by the scene agent).
 */
@Singleton
public class EventHandlerLoadUISupport
{
	/**
	 * Volatile, so a value set by one thread is seen by the others. It is null until it is set.
	 */
	private volatile LoadTestModelItem loadUIModelItem;

	public void setLoadUIModelItem( LoadTestModelItem loadUIModelItem )
	{
		this.loadUIModelItem = loadUIModelItem;
	}

	public LoadTestModelItem getLoadUIModelItem()
	{
		return loadUIModelItem;
	}
}
