package com.eviware.loadui.api.statistics.model.chart.line;

/**
 * A LineChartView whose segments the user picks.
 */
public interface ConfigurableLineChartView extends LineChartView
{
	/**
	 * Adds a segment for the statistic of the named variable and source.
	 */
	public LineSegment<?> addSegment( String variableName, String statisticName, String source );
}
