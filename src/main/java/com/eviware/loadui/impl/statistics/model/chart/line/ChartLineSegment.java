/*
 * One line of a chart, named by variable, statistic and source strings. getStatistic resolves the
 * actual Statistic on every call through the chart's owner, so it follows the holder as it comes
 * and goes. remove() goes through the chart view, which also rewrites the stored segment list.
 */
package com.eviware.loadui.impl.statistics.model.chart.line;

import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.model.chart.line.LineSegment;
import com.eviware.loadui.impl.statistics.model.ChartImpl;

/**
 * A line of a chart: one statistic of a variable and source of the chart's holder, looked up when
 * asked for (null while the holder or variable is not there).
 */
public class ChartLineSegment implements LineSegment<Number>
{
	private final ChartImpl chart;
	private final String variableName;
	private final String statisticName;
	private final String source;

	public ChartLineSegment( ChartImpl chart, String variableName, String statisticName, String source )
	{
		this.chart = chart;
		this.variableName = variableName;
		this.statisticName = statisticName;
		this.source = source;
	}

	@Override
	@SuppressWarnings( "unchecked" )
	public Statistic<Number> getStatistic()
	{
		StatisticHolder holder = chart.getOwner();
		StatisticVariable variable = holder == null ? null : holder.getStatisticVariable( variableName );
		// Null when the owner cannot be found or has no variable of that name; the cast to Number
		// is unchecked.
		return variable == null ? null : ( Statistic<Number> )variable.getStatistic( statisticName, source );
	}

	public ChartImpl getChart()
	{
		return chart;
	}

	public String getVariableName()
	{
		return variableName;
	}

	public String getStatisticName()
	{
		return statisticName;
	}

	public String getSource()
	{
		return source;
	}

	public void remove()
	{
		// Afterwards this object still answers its getters but is no longer in the view's list.
		chart.getChartView().removeSegment( this );
	}

	@Override
	public String toString()
	{
		// Variable, statistic and source joined by spaces, the same form getOldStatistics uses
		// plus the source.
		return variableName + " " + statisticName + " " + source;
	}
}
