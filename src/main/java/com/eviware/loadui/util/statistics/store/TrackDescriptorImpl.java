package com.eviware.loadui.util.statistics.store;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.eviware.loadui.api.statistics.EntryAggregator;
import com.eviware.loadui.api.statistics.store.TrackDescriptor;
import com.eviware.loadui.util.statistics.StatisticVariableIdentifierImpl;

/**
 * Describes the track of one statistic variable (and writer): its id comes from the identifier,
 * and it knows how entries of several sources or times are merged.
 */
public class TrackDescriptorImpl implements TrackDescriptor
{
	private final String id;
	private final Map<String, Class<? extends Number>> valueNames;
	private final EntryAggregator entryAggregator;

	public TrackDescriptorImpl( StatisticVariableIdentifierImpl identifier, Map<String, Class<? extends Number>> valueNames,
			EntryAggregator entryAggregator )
	{
		// The id is the identifier's hash, so the same holder, variable and type always give the
		// same track id.
		this( identifier.getHash(), valueNames, entryAggregator );
	}

	public TrackDescriptorImpl( String id, Map<String, Class<? extends Number>> valueNames, EntryAggregator entryAggregator )
	{
		this.id = id;
		// Copied so later changes to the caller's map do not reach the track; order is kept.
		this.valueNames = Collections.unmodifiableMap( new LinkedHashMap<String, Class<? extends Number>>( valueNames ) );
		this.entryAggregator = entryAggregator;
	}

	@Override
	public String getId()
	{
		return id;
	}

	@Override
	public Map<String, Class<? extends Number>> getValueNames()
	{
		return valueNames;
	}

	/**
	 * Merges entries of this track, or null when it has no aggregator.
	 */
	public EntryAggregator getEntryAggregator()
	{
		return entryAggregator;
	}
}
