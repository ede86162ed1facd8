/*
 * Gives a project's statistics config one page of chart groups and wraps each group config in a
 * ChartGroupImpl, cached so that repeated calls hand back the same wrapper. The constructor finds
 * or adds the page; getChildren, createChartGroup and removeChartGroup all go through the cache in
 * chartGroup(). getOldStatistics walks groups, charts and segments to find statistic names a
 * variable no longer offers. findStatisticHolder turns the holder ids stored in charts back into
 * objects, searching the project tree first and then the addressable registry.
 */
package com.eviware.loadui.impl.statistics.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.eviware.loadui.api.addressable.Addressable;
import com.eviware.loadui.api.addressable.AddressableRegistry;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.StatisticsPage;
import com.eviware.loadui.api.statistics.model.chart.line.Segment;
import com.eviware.loadui.config.ChartGroupConfig;
import com.eviware.loadui.config.StatisticsConfig;
import com.eviware.loadui.config.StatisticsPageConfig;
import com.eviware.loadui.impl.statistics.model.chart.line.ChartLineSegment;
import com.eviware.loadui.util.BeanInjector;

/**
 * The statistics (charts) of a project, kept in its config. The project's charts are on the page
 * "DefaultLoadUIStatisticPage", which this object is (made when the config has none).
 */
public class StatisticPagesImpl implements StatisticsPage
{
	public static final String DEFAULT_PAGE = "DefaultLoadUIStatisticPage";

	private final StatisticsConfig config;
	private final ProjectItem project;
	private final StatisticsPageConfig pageConfig;
	/**
	 * Cache of wrappers keyed by config object, in insertion order; entries are added by
	 * chartGroup() and removed only by removeChartGroup().
	 */
	private final Map<ChartGroupConfig, ChartGroupImpl> chartGroups = new LinkedHashMap<>();

	public StatisticPagesImpl( StatisticsConfig config, ProjectItem project )
	{
		this.config = config;
		this.project = project;
		StatisticsPageConfig page = null;
		// When several pages carry the default title, the loop keeps the last one.
		for( StatisticsPageConfig pageConfig : config.getPageArray() )
			if( DEFAULT_PAGE.equals( pageConfig.getTitle() ) )
				page = pageConfig;
		// With no matching page the config is changed during construction, so a fresh config gains
		// the page at once.
		if( page == null )
		{
			page = config.addNewPage();
			page.setTitle( DEFAULT_PAGE );
		}
		pageConfig = page;
	}

	public StatisticsConfig getConfig()
	{
		return config;
	}

	@Override
	public synchronized List<ChartGroup> getChildren()
	{
		List<ChartGroup> children = new ArrayList<>();
		for( ChartGroupConfig groupConfig : pageConfig.getChartGroupArray() )
			children.add( chartGroup( groupConfig ) );
		return children;
	}

	@Override
	public int getChildCount()
	{
		// Counts the configs directly, so no wrapper is created.
		return pageConfig.sizeOfChartGroupArray();
	}

	/**
	 * Adds a chart group, of the given view type (a ChartView class name), to the page.
	 */
	@Override
	public synchronized ChartGroup createChartGroup( String type, String label )
	{
		ChartGroupConfig groupConfig = pageConfig.addNewChartGroup();
		groupConfig.setType( type );
		groupConfig.setTitle( label );
		groupConfig.setTemplateScript( "" );
		groupConfig.addNewAttributes();
		return chartGroup( groupConfig );
	}

	synchronized void removeChartGroup( ChartGroupImpl chartGroup )
	{
		ChartGroupConfig[] groups = pageConfig.getChartGroupArray();
		// Works by position because the page config removes groups by index; a wrapper not found
		// in the cache under any current config leaves everything unchanged.
		for( int i = 0; i < groups.length; i++ )
			if( chartGroups.get( groups[i] ) == chartGroup )
			{
				pageConfig.removeChartGroup( i );
				// Dropping the cache entry keeps a removed config from being matched again.
				chartGroups.remove( groups[i] );
				return;
			}
	}

	/**
	 * Matches by identity or by shared DOM node, so a different config object for the same element
	 * still maps to the cached wrapper; otherwise a new wrapper is made and stored under this
	 * config object.
	 */
	private ChartGroupImpl chartGroup( ChartGroupConfig groupConfig )
	{
		for( Map.Entry<ChartGroupConfig, ChartGroupImpl> entry : chartGroups.entrySet() )
			if( entry.getKey() == groupConfig || entry.getKey().getDomNode() == groupConfig.getDomNode() )
				return entry.getValue();
		ChartGroupImpl chartGroup = new ChartGroupImpl( this, groupConfig );
		chartGroups.put( groupConfig, chartGroup );
		return chartGroup;
	}

	/**
	 * The statistics shown in charts whose variable is still there but no longer has the statistic
	 * (its name was changed), as "variable statistic" by the id of the holder.
	 */
	public Map<String, Set<String>> getOldStatistics()
	{
		Map<String, Set<String>> oldStatistics = new LinkedHashMap<>();
		// Example: a segment with variable "Time" and statistic "Average", where the holder still
		// has "Time" but its statistic names lack "Average", adds "Time Average" under the
		// holder's id.
		for( ChartGroup chartGroup : getChildren() )
			for( ChartImpl chart : ( ( ChartGroupImpl )chartGroup ).getCharts() )
			{
				StatisticHolder holder = chart.getOwner();
				// Charts whose holder cannot be found are skipped, as are segments whose variable
				// is missing.
				if( holder == null )
					continue;
				for( Segment<?> segment : chart.getChartView().getSegments() )
				{
					ChartLineSegment lineSegment = ( ChartLineSegment )segment;
					StatisticVariable variable = holder.getStatisticVariable( lineSegment.getVariableName() );
					if( variable != null && !variable.getStatisticNames().contains( lineSegment.getStatisticName() ) )
					{
						Set<String> names = oldStatistics.get( holder.getId() );
						if( names == null )
							oldStatistics.put( holder.getId(), names = new LinkedHashSet<>() );
						names.add( lineSegment.getVariableName() + " " + lineSegment.getStatisticName() );
					}
				}
			}
		return oldStatistics;
	}

	/**
	 * The holder with the given id: the project, one of its scenes or their components, or another
	 * registered holder (a monitor); null when there is none.
	 */
	StatisticHolder findStatisticHolder( String id )
	{
		// A null id returns null without any search.
		if( id == null )
			return null;
		// Search order is the project, each scene and its components, then the project's own
		// components; the first id match wins.
		if( project != null )
		{
			if( id.equals( project.getId() ) )
				return project;
			for( SceneItem scene : project.getChildren() )
			{
				if( id.equals( scene.getId() ) )
					return scene;
				for( ComponentItem component : scene.getComponents() )
					if( id.equals( component.getId() ) )
						return component;
			}
			for( ComponentItem component : project.getComponents() )
				if( id.equals( component.getId() ) )
					return component;
		}
		// Fallback to the registry; a runtime exception from getBean or lookup, or a found object
		// that is not a holder, gives null.
		try
		{
			Addressable addressable = BeanInjector.getBean( AddressableRegistry.class ).lookup( id );
			return addressable instanceof StatisticHolder ? ( StatisticHolder )addressable : null;
		}
		catch( RuntimeException e )
		{
			return null;
		}
	}
}
