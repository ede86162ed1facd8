package com.eviware.loadui.api.statistics;

import java.util.Set;

/**
 * A measured variable of a StatisticHolder, with one track per source and several statistics
 * (e.g. AVERAGE, MAX) per track.
 */
public interface StatisticVariable
{
	public String getLabel();

	public StatisticHolder getStatisticHolder();

	/**
	 * Each source has its own track.
	 */
	public Set<String> getSources();

	public Set<String> getStatisticNames();

	/**
	 * Statistic names come from getStatisticNames and sources from getSources.
	 */
	public Statistic<?> getStatistic( String statisticName, String source );

	/**
	 * A statistic variable that is fed values.
	 */
	interface Mutable extends StatisticVariable
	{
		void update( long timestamp, Number value );
	}
}
