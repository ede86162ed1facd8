package com.eviware.loadui.api.events;

/**
 * Base of the bus messages that carry one named change and its new value.
 */
public class PropertyChangeEvent
{
	private final String changeEventName;
	private final Object newValue;

	/**
	 * Not an EventObject: it carries no source, only the change's name and its new value.
	 */
	public PropertyChangeEvent( String changeEventName, Object newValue )
	{
		this.changeEventName = changeEventName;
		this.newValue = newValue;
	}

	public String getChangeEventName()
	{
		return changeEventName;
	}

	public Object getNewValue()
	{
		return newValue;
	}
}
