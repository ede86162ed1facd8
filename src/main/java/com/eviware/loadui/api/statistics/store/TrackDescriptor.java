package com.eviware.loadui.api.statistics.store;

import java.util.Map;

/**
 * Describes a track: its id, the names and number types of its values.
 */
public interface TrackDescriptor
{
	public String getId();

	/**
	 * Maps each value name to its Number type, as read back from each Entry.
	 */
	public Map<String, Class<? extends Number>> getValueNames();
}
