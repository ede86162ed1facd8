package com.eviware.loadui.pro.api.monitoring;

import java.util.Set;

import com.eviware.loadui.api.statistics.StatisticVariable;

/**
 * A statistic variable of a monitor, written one entry (a set of named values at a time) at a time.
 */
public interface MonitorVariable extends StatisticVariable
{
	String getLabel();

	Monitor getStatisticHolder();

	Set<String> getSources();

	Set<String> getStatisticNames();

	EntryBuilder at( String source, long timestamp );

	EntryBuilder at( long timestamp );

	/**
	 * Collects the values of one entry; {@link #write()} stores it.
	 */
	interface EntryBuilder
	{
		/**
		 * Returns the builder so that several values can be chained before write().
		 */
		EntryBuilder put( String statisticName, Number value );

		long getTimestamp();

		void write();
	}
}
