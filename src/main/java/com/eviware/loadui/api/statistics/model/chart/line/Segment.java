package com.eviware.loadui.api.statistics.model.chart.line;

/**
 * One line of a LineChartView.
 */
public interface Segment<T extends Number>
{
}
