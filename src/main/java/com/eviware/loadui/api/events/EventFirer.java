package com.eviware.loadui.api.events;

import java.util.EventObject;

/**
 * Something that fires events to the handlers registered for an event type (or a super type of it).
 */
public interface EventFirer
{
	<T extends EventObject> void addEventListener( Class<T> type, EventHandler<? super T> listener );

	<T extends EventObject> void removeEventListener( Class<T> type, EventHandler<? super T> listener );

	/**
	 * Removes every handler of every type.
	 */
	void clearEventListeners();

	/**
	 * Reaches the handlers of the event's class and of its super types.
	 */
	void fireEvent( EventObject event );
}
