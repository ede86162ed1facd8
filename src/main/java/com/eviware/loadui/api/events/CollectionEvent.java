package com.eviware.loadui.api.events;

/**
 * Tells that an element was added to or removed from the collection named by the key.
 */
public class CollectionEvent extends BaseEvent
{
	private static final long serialVersionUID = 1L;

	public enum Event
	{
		ADDED, REMOVED
	}

	private final Event event;
	private final Object element;

	/**
	 * The collection's name becomes the key, so listeners can match on getKey() before reading
	 * getEvent() and getElement().
	 */
	public CollectionEvent( Object source, String collection, Event event, Object element )
	{
		super( source, collection );
		this.event = event;
		this.element = element;
	}

	public Event getEvent()
	{
		return event;
	}

	public Object getElement()
	{
		return element;
	}
}
