package com.eviware.loadui.api.events;

import java.util.EventObject;

/**
 * An event from a source, named by a key.
 */
public class BaseEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	private final String key;

	/**
	 * EventObject throws IllegalArgumentException for a null source; a null key is accepted.
	 */
	public BaseEvent( Object source, String key )
	{
		super( source );
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}
}
