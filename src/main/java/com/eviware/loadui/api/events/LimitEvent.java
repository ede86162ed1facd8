package com.eviware.loadui.api.events;

import java.util.Map;

import com.eviware.loadui.api.model.ComponentItem;

/**
 * Carries new limits for components (e.g. the virtual users each runner may start).
 */
public class LimitEvent extends BaseEvent
{
	private static final long serialVersionUID = 1L;

	/**
	 * The simple class name, "LimitEvent", is the key of every limit event.
	 */
	public static final String LIMIT = LimitEvent.class.getSimpleName();

	private final Map<ComponentItem, Long> limits;

	public LimitEvent( Object source, Map<ComponentItem, Long> limits )
	{
		super( source, LIMIT );
		// The map is kept, not copied: later changes to it show in getLimits().
		this.limits = limits;
	}

	public Map<ComponentItem, Long> getLimits()
	{
		return limits;
	}
}
