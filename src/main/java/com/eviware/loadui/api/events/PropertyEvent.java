package com.eviware.loadui.api.events;

import com.eviware.loadui.api.property.Property;

/**
 * Tells that a property of the source was created, renamed, changed its value or was deleted. The
 * key is the property's key.
 */
public class PropertyEvent extends BaseEvent
{
	private static final long serialVersionUID = 1L;

	public enum Event
	{
		CREATED, RENAMED, VALUE, DELETED
	}

	private final Property<?> property;
	private final Event event;

	public PropertyEvent( Object source, Property<?> property, Event event )
	{
		// The key is read from the property, so a null property throws NullPointerException here.
		super( source, property.getKey() );
		this.property = property;
		this.event = event;
	}

	public Property<?> getProperty()
	{
		return property;
	}

	public Event getEvent()
	{
		return event;
	}
}
