package com.eviware.loadui.api.statistics.store;

/**
 * A track of one stored Execution: the entries of one statistic variable, per source.
 */
public interface Track
{
	String getId();

	TrackDescriptor getTrackDescriptor();

	Entry getLastEntry( String source, int interpolationLevel );

	/**
	 * Entries of one source from startTime to endTime, at the given interpolation level.
	 */
	Iterable<Entry> getRange( String source, long startTime, long endTime, int interpolationLevel );
}
