package com.eviware.loadui.api.events;

import java.util.EventObject;

/**
 * Receives the events of one type that an {@link EventFirer} fires.
 */
public interface EventHandler<T extends EventObject>
{
	/**
	 * Called once for each fired event of type T.
	 */
	void handleEvent( T event );
}
