package com.eviware.loadui.api.statistics;

import com.eviware.loadui.api.statistics.store.Entry;

/**
 * Collects entries written for a track, from one source, to be aggregated and stored.
 */
public interface StatisticsAggregator
{
	/**
	 * source tells where the entry came from; entries are kept per track and source.
	 */
	public void addEntry( String trackId, Entry entry, String source );
}
