package com.eviware.loadui.api.statistics.store;

import java.util.Set;

/**
 * The values written to a track at one time, by name.
 */
public interface Entry
{
	public long getTimestamp();

	public Set<String> getNames();

	/**
	 * The value stored under one of the names from getNames.
	 */
	public Number getValue( String name );
}
