/*
 * Keeps a chart's line segments in memory and mirrors them into a chart attribute. The constructor
 * parses the attribute; addSegment and removeSegment change the list and call save(), which
 * rewrites the whole attribute. Methods that read or change the list are synchronized.
 */
package com.eviware.loadui.impl.statistics.model.chart.line;

import java.util.ArrayList;
import java.util.List;

import com.eviware.loadui.api.statistics.model.chart.line.ConfigurableLineChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineSegment;
import com.eviware.loadui.api.statistics.model.chart.line.Segment;
import com.eviware.loadui.impl.statistics.model.ChartImpl;
import com.eviware.loadui.util.StringUtils;

/**
 * The view of one chart; its segments (variable, statistic and source of the chart's holder) are
 * kept in the chart's attribute "_CHART_segments".
 */
public class ChartLineChartView extends AbstractLineChartView implements ConfigurableLineChartView
{
	public static final String SEGMENTS_ATTRIBUTE = "_CHART_segments";

	private final ChartImpl chart;
	/**
	 * Insertion order, which save() writes back unchanged.
	 */
	private final List<ChartLineSegment> segments = new ArrayList<>();

	public ChartLineChartView( ChartImpl chart )
	{
		super( chart.getChartGroup() );
		this.chart = chart;
		// The attribute is a serialized list whose items are serialized three-item lists
		// (variable, statistic, source); items that do not split into exactly three parts are
		// dropped.
		for( String segment : StringUtils.deserialize( chart.getAttribute( SEGMENTS_ATTRIBUTE, "" ) ) )
		{
			List<String> parts = StringUtils.deserialize( segment );
			if( parts.size() == 3 )
				segments.add( new ChartLineSegment( chart, parts.get( 0 ), parts.get( 1 ), parts.get( 2 ) ) );
		}
	}

	@Override
	public synchronized List<Segment<?>> getSegments()
	{
		// A copy, so callers can iterate while segments are added or removed.
		return new ArrayList<Segment<?>>( segments );
	}

	@Override
	public synchronized LineSegment<?> addSegment( String variableName, String statisticName, String source )
	{
		// An existing segment with the same variable, statistic and source is returned as is, and
		// nothing is written.
		for( ChartLineSegment segment : segments )
			if( segment.getVariableName().equals( variableName ) && segment.getStatisticName().equals( statisticName )
					&& segment.getSource().equals( source ) )
				return segment;
		ChartLineSegment segment = new ChartLineSegment( chart, variableName, statisticName, source );
		segments.add( segment );
		save();
		return segment;
	}

	public synchronized void removeSegment( ChartLineSegment segment )
	{
		// Saves only when the segment was actually in the list.
		if( segments.remove( segment ) )
			save();
	}

	private void save()
	{
		List<String> serialized = new ArrayList<>();
		for( ChartLineSegment segment : segments )
			serialized.add( StringUtils.serialize( List.of( segment.getVariableName(), segment.getStatisticName(),
					segment.getSource() ) ) );
		// ChartImpl.setAttribute adds the attributes element when the config has none.
		chart.setAttribute( SEGMENTS_ATTRIBUTE, StringUtils.serialize( serialized ) );
	}
}
