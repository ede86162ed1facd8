/*
 * Wraps a chart group config and keeps a ChartImpl for each of its chart configs, keyed by the
 * config object and kept in config order. createChart adds a chart to both the config and the map,
 * and removeChart takes it out of both. Label, group type and attributes are read and written
 * directly on the config. After construction, reads and changes of the map are synchronized on the
 * group.
 */
package com.eviware.loadui.impl.statistics.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;

import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.model.Chart;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.chart.ChartView;
import com.eviware.loadui.config.ChartConfig;
import com.eviware.loadui.config.ChartGroupConfig;
import com.eviware.loadui.config.PropertyListConfig;
import com.eviware.loadui.impl.statistics.model.chart.line.ChartGroupLineChartView;

/**
 * A group of charts on the statistics page, kept in its config.
 */
public class ChartGroupImpl implements ChartGroup
{
	private final StatisticPagesImpl page;
	private final ChartGroupConfig config;
	/**
	 * Insertion order is the order charts were loaded or created, which getChildAt indexes into.
	 */
	private final Map<ChartConfig, ChartImpl> charts = new LinkedHashMap<>();
	private final ChartGroupLineChartView chartView = new ChartGroupLineChartView( this );

	ChartGroupImpl( StatisticPagesImpl page, ChartGroupConfig config )
	{
		this.page = page;
		this.config = config;
		for( ChartConfig chartConfig : config.getChartArray() )
			charts.put( chartConfig, new ChartImpl( this, chartConfig ) );
	}

	StatisticPagesImpl getPage()
	{
		return page;
	}

	@Override
	public String getLabel()
	{
		return config.getTitle();
	}

	@Override
	public void setLabel( String label )
	{
		config.setTitle( label );
	}

	@Override
	public String getGroupType()
	{
		return config.getGroupType();
	}

	@Override
	public void setGroupType( String groupType )
	{
		// groupType is written as an XML attribute through a cursor, and the finally block
		// disposes of the cursor even when the write fails.
		XmlCursor cursor = config.newCursor();
		try
		{
			cursor.setAttributeText( new QName( "", "groupType" ), groupType );
		}
		finally
		{
			cursor.dispose();
		}
	}

	@Override
	public String getAttribute( String key, String defaultValue )
	{
		return Attributes.get( config.getAttributes(), key, defaultValue );
	}

	@Override
	public void setAttribute( String key, String value )
	{
		PropertyListConfig attributes = config.getAttributes();
		// The attributes element is made on the first write, because Attributes.set needs a list.
		if( attributes == null )
			attributes = config.addNewAttributes();
		Attributes.set( attributes, key, value );
	}

	@Override
	public synchronized List<Chart> getChildren()
	{
		return new ArrayList<Chart>( charts.values() );
	}

	public synchronized List<ChartImpl> getCharts()
	{
		return new ArrayList<ChartImpl>( charts.values() );
	}

	@Override
	public synchronized int getChildCount()
	{
		return charts.size();
	}

	@Override
	public synchronized Chart getChildAt( int index )
	{
		// An index out of range throws IndexOutOfBoundsException from the copied list.
		return getChildren().get( index );
	}

	@Override
	public synchronized Chart createChart( StatisticHolder owner )
	{
		// The new config gets the holder's id and an empty attributes list.
		ChartConfig chartConfig = config.addNewChart();
		chartConfig.setStatisticHolder( owner.getId() );
		chartConfig.addNewAttributes();
		ChartImpl chart = new ChartImpl( this, chartConfig );
		charts.put( chartConfig, chart );
		return chart;
	}

	synchronized void removeChart( ChartImpl chart )
	{
		ChartConfig[] chartConfigs = config.getChartArray();
		for( int i = 0; i < chartConfigs.length; i++ )
			if( charts.get( chartConfigs[i] ) == chart || chart.getConfig().getDomNode() == chartConfigs[i].getDomNode() )
			{
				config.removeChart( i );
				// Only the first matching config is removed.
				break;
			}
		// Removal goes by value, since the map key need not be the config found above.
		charts.values().remove( chart );
	}

	/**
	 * The view of the whole group: the segments of all its charts.
	 */
	@Override
	public ChartView getChartView()
	{
		return chartView;
	}

	@Override
	public ChartView getChartViewForChart( Chart chart )
	{
		return ( ( ChartImpl )chart ).getChartView();
	}

	@Override
	public void delete()
	{
		// The page does the removal; nothing here changes the group's own state.
		page.removeChartGroup( this );
	}

	@Override
	public String toString()
	{
		return getLabel();
	}
}
