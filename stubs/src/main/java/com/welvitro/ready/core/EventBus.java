// Stand-in for the host application's event bus entry point: one shared bus for the whole program.
package com.welvitro.ready.core;

import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

public class EventBus
{
	private static final ReadyApiEventBus eventBus = new ReadyApiEventBus();

	public static ReadyApiEventBus getEventBus()
	{
		return eventBus;
	}
}
