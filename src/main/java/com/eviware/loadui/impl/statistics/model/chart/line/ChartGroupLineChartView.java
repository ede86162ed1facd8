package com.eviware.loadui.impl.statistics.model.chart.line;

import java.util.ArrayList;
import java.util.List;

import com.eviware.loadui.api.statistics.model.chart.line.Segment;
import com.eviware.loadui.impl.statistics.model.ChartGroupImpl;
import com.eviware.loadui.impl.statistics.model.ChartImpl;

/**
 * The view of a whole chart group: the segments of all its charts, chart by chart.
 */
public class ChartGroupLineChartView extends AbstractLineChartView
{
	/**
	 * Kept as ChartGroupImpl, besides the base field, to reach getCharts.
	 */
	private final ChartGroupImpl chartGroup;

	public ChartGroupLineChartView( ChartGroupImpl chartGroup )
	{
		super( chartGroup );
		this.chartGroup = chartGroup;
	}

	@Override
	public List<Segment<?>> getSegments()
	{
		// A new list each call, chart by chart in group order; the same segment names in two
		// charts both appear.
		List<Segment<?>> segments = new ArrayList<>();
		for( ChartImpl chart : chartGroup.getCharts() )
			segments.addAll( chart.getChartView().getSegments() );
		return segments;
	}
}
