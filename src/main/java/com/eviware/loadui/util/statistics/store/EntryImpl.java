/*
 * Keeps a timestamp and a read-only copy of the value map. The copy is a LinkedHashMap, so
 * getNames and toString list the names in the caller's order.
 */
package com.eviware.loadui.util.statistics.store;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.eviware.loadui.api.statistics.store.Entry;

/**
 * An Entry holding a copy of the values it was given.
 */
public class EntryImpl implements Entry
{
	private final long timestamp;
	private final Map<String, Number> values;

	public EntryImpl( long timestamp, Map<String, ? extends Number> values )
	{
		this.timestamp = timestamp;
		// Copying the map means that later changes to the caller's map do not show up here.
		this.values = Collections.unmodifiableMap( new LinkedHashMap<String, Number>( values ) );
	}

	@Override
	public long getTimestamp()
	{
		return timestamp;
	}

	@Override
	public Set<String> getNames()
	{
		return values.keySet();
	}

	@Override
	public Number getValue( String name )
	{
		// Returns null for a name this entry does not hold.
		return values.get( name );
	}

	@Override
	public String toString()
	{
		return "Entry[" + timestamp + " " + values + "]";
	}
}
