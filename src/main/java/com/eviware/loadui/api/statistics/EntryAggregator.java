package com.eviware.loadui.api.statistics;

import java.util.Set;

import com.eviware.loadui.api.statistics.store.Entry;

/**
 * Merges several entries of one track into one.
 */
public interface EntryAggregator
{
	/**
	 * @param multiItem
	 *           true when the entries come from several items (sources) rather than from one item
	 *           over time.
	 */
	public Entry aggregate( Set<Entry> entries, boolean multiItem );
}
