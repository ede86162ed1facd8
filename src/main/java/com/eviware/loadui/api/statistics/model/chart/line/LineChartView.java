package com.eviware.loadui.api.statistics.model.chart.line;

import java.util.List;

import com.eviware.loadui.api.statistics.model.chart.ChartView;

/**
 * A ChartView that draws Segments as lines.
 */
public interface LineChartView extends ChartView
{
	/**
	 * The lines drawn, one per segment.
	 */
	public List<Segment<?>> getSegments();
}
