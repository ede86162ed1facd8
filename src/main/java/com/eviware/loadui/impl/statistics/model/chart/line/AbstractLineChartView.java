/*
 * Base for line views that only keeps the chart group they belong to; subclasses supply the
 * segments. ChartLineChartView passes its chart's group, and ChartGroupLineChartView passes the
 * group itself.
 */
package com.eviware.loadui.impl.statistics.model.chart.line;

import java.util.List;

import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.chart.line.LineChartView;
import com.eviware.loadui.api.statistics.model.chart.line.Segment;

/**
 * A view that draws its segments as lines.
 */
public abstract class AbstractLineChartView implements LineChartView
{
	private final ChartGroup chartGroup;

	protected AbstractLineChartView( ChartGroup chartGroup )
	{
		this.chartGroup = chartGroup;
	}

	@Override
	public ChartGroup getChartGroup()
	{
		return chartGroup;
	}

	@Override
	public abstract List<Segment<?>> getSegments();
}
