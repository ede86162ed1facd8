package com.eviware.loadui.impl.statistics.model;

import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.model.Chart;
import com.eviware.loadui.config.ChartConfig;
import com.eviware.loadui.config.PropertyListConfig;
import com.eviware.loadui.impl.statistics.model.chart.line.ChartLineChartView;

/**
 * One chart of a group: the statistics of one holder, kept in its config (the holder's id, and
 * the segments in the attribute "_CHART_segments").
 */
public class ChartImpl implements Chart
{
	private final ChartGroupImpl chartGroup;
	private final ChartConfig config;
	private final ChartLineChartView chartView;

	ChartImpl( ChartGroupImpl chartGroup, ChartConfig config )
	{
		this.chartGroup = chartGroup;
		this.config = config;
		// Built last because the view's constructor reads this chart's group and attributes.
		chartView = new ChartLineChartView( this );
	}

	ChartConfig getConfig()
	{
		return config;
	}

	public ChartGroupImpl getChartGroup()
	{
		return chartGroup;
	}

	/**
	 * The holder whose statistics the chart shows; null when it is gone.
	 */
	@Override
	public StatisticHolder getOwner()
	{
		// Looked up by the stored id on every call, so a holder removed later gives null.
		return chartGroup.getPage().findStatisticHolder( config.getStatisticHolder() );
	}

	public String getOwnerId()
	{
		return config.getStatisticHolder();
	}

	public ChartLineChartView getChartView()
	{
		return chartView;
	}

	public String getAttribute( String key, String defaultValue )
	{
		return Attributes.get( config.getAttributes(), key, defaultValue );
	}

	public void setAttribute( String key, String value )
	{
		PropertyListConfig attributes = config.getAttributes();
		// The attribute list is added on the first write when the config has none.
		if( attributes == null )
			attributes = config.addNewAttributes();
		Attributes.set( attributes, key, value );
	}

	@Override
	public void delete()
	{
		chartGroup.removeChart( this );
	}
}
