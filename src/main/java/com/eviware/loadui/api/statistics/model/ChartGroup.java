package com.eviware.loadui.api.statistics.model;

import java.util.List;

import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.model.chart.ChartView;

/**
 * A titled group of Charts on a StatisticsPage, shown as one view (a graph or a table).
 */
public interface ChartGroup
{
	public String getLabel();

	public void setLabel( String label );

	/**
	 * The kind of view the group is shown as, e.g. "Graph" or "Table"; empty when not set.
	 */
	public String getGroupType();

	/**
	 * Sets the view kind, e.g. "Graph" or "Table".
	 */
	public void setGroupType( String groupType );

	/**
	 * Returns defaultValue when nothing is stored under key.
	 */
	public String getAttribute( String key, String defaultValue );

	public void setAttribute( String key, String value );

	public List<Chart> getChildren();

	public int getChildCount();

	/**
	 * index runs from 0 to getChildCount() - 1.
	 */
	public Chart getChildAt( int index );

	/**
	 * Adds a chart for the holder to this group.
	 */
	public Chart createChart( StatisticHolder owner );

	/**
	 * The view of the whole group.
	 */
	public ChartView getChartView();

	/**
	 * The view of one chart of the group.
	 */
	public ChartView getChartViewForChart( Chart chart );

	public void delete();
}
