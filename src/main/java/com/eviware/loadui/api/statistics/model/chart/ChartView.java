package com.eviware.loadui.api.statistics.model.chart;

import com.eviware.loadui.api.statistics.model.ChartGroup;

/**
 * How a ChartGroup, or one chart of it, is drawn.
 */
public interface ChartView
{
	/**
	 * The group this view draws, also for a view of a single chart.
	 */
	public ChartGroup getChartGroup();
}
