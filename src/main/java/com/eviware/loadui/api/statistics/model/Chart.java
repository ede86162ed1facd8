package com.eviware.loadui.api.statistics.model;

import com.eviware.loadui.api.statistics.StatisticHolder;

/**
 * One chart of a ChartGroup, showing the statistics of one StatisticHolder.
 */
public interface Chart
{
	/**
	 * The holder passed to ChartGroup.createChart for this chart.
	 */
	public StatisticHolder getOwner();

	public void delete();
}
