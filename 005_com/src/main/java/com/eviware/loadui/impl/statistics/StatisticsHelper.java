/*
 * Converts between flat lists of StatisticItem entries (holder, variable, statistic, source) and
 * the line-chart segments of a ChartGroup, and prunes entries whose statistic no longer exists.
 * removeInvalidStatistics reads the group into items with chartGroupToStatisticItems and keeps
 * those matching a variable of the project, its scenes, their components or a server monitor. If
 * the kept count differs from the caller's count, it rebuilds the group with
 * statisticItemsToChartGroup. That rebuild deletes every chart, then blocks for up to five seconds
 * until the segments carry statistics.
 */
package com.eviware.loadui.impl.statistics;

import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.model.Chart;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.chart.ChartView;
import com.eviware.loadui.api.statistics.model.chart.line.ConfigurableLineChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineSegment;
import com.eviware.loadui.api.statistics.model.chart.line.Segment;
import com.eviware.loadui.impl.statistics.model.chart.line.AbstractLineChartView;
import com.eviware.loadui.impl.statistics.model.chart.line.ChartLineSegment;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.util.statistics.StatisticItem;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.MonitoringServer;

import java.util.ArrayList;
import java.util.List;

public class StatisticsHelper {

	public static final String MONITORS_GROUP_TYPE = "Monitors";
	public static final String DEFAULT_LOADUI_STATISTIC_PAGE = "DefaultLoadUIStatisticPage";

	public static void statisticItemsToChartGroup( List<StatisticItem> statisticItems, ChartGroup chartGroup ) {
		//delete existing charts
		List<Chart> charts = new ArrayList<Chart>();
		// The children are copied first, so the loop never iterates the collection that
		// chart.delete() may change.
		charts.addAll( chartGroup.getChildren() );
		for( Chart chart : charts )
			chart.delete();

		for( StatisticItem statisticItem : statisticItems ) {
			Chart chart = null;
			// Items sharing a statistic holder reuse the chart created for the first of them, so
			// one chart per holder collects several segments.
			for( Chart c : chartGroup.getChildren() )
				if( statisticItem.getStatisticHolder().equals( c.getOwner() ) ) {
					chart = c;
					break;
				}

			if( chart == null )
				chart = chartGroup.createChart( statisticItem.getStatisticHolder() );

			// The cast requires the group to hand out configurable line chart views for its
			// charts.
			ConfigurableLineChartView chartView = ( ConfigurableLineChartView )chartGroup.getChartViewForChart( chart );
			chartView.addSegment( statisticItem.getVariableName(), statisticItem.getStatisticName(),
					statisticItem.getSourceName() );
		}

		//wait up to five seconds for the segments to get their statistics
		long timeOut = AbsoluteTime.currentTimeMillis() + 5000;
		// Polls every 500 ms and stops on a match, on interrupt, or once the deadline passes. For
		// example, with 3 items but only 2 segments showing a statistic, it sleeps about ten times
		// before giving up. The count comes from the group's own chart view, not from the
		// per-chart views filled above.
		while( getSegmentsCount( chartGroup ) != statisticItems.size() ) {
			try {
				Thread.sleep( 500 );
			}
			catch( InterruptedException e ) {
				break;
			}

			if( AbsoluteTime.currentTimeMillis() > timeOut )
				break;
		}
	}

	/**
	 * Counts only line segments whose statistic is already resolved, and returns 0 when the
	 * group's view is not a line chart view.
	 */
	private static int getSegmentsCount( ChartGroup chartGroup ) {
		int segmentCount = 0;

		ChartView chartView = chartGroup.getChartView();
		if( chartView instanceof LineChartView ) {
			for( Segment segment : ( ( LineChartView )chartView ).getSegments() ) {
				if( segment instanceof LineSegment && ( ( LineSegment )segment ).getStatistic() != null )
					segmentCount++;
			}
		}
		return segmentCount;
	}

	public static void chartGroupToStatisticItems( ChartGroup chartGroup, List<StatisticItem> statisticItems ) {
		// The output list is cleared first, so its contents are replaced, not appended to.
		statisticItems.clear();
		for( Chart chart : chartGroup.getChildren() ) {
			// These casts assume every view is an AbstractLineChartView and every segment a
			// ChartLineSegment, and that each chart's owner is a StatisticHolder.
			AbstractLineChartView chartView = ( AbstractLineChartView )chartGroup.getChartViewForChart( chart );
			for( Segment segment : chartView.getSegments() ) {
				ChartLineSegment lineSegment = ( ChartLineSegment )segment;
				statisticItems.add( new StatisticItem( lineSegment.getVariableName(), lineSegment.getStatisticName(),
						lineSegment.getSource(), ( StatisticHolder )chart.getOwner() ) );
			}
		}
	}

	private static void validateStatistics( StatisticHolder statisticHolder, List<StatisticItem> currentItems,
			List<StatisticItem> validItems ) {
		for( StatisticVariable variable : statisticHolder.getStatisticVariables() ) {
			String label = variable.getLabel();
			for( String statistic : variable.getStatisticNames() ) {
				for( String source : variable.getSources() ) {
					// Removing the matched item and breaking means each
					// holder/variable/statistic/source combination claims at most one item. If the
					// group held the same item twice, the second copy stays in currentItems and is
					// dropped.
					for( int i = currentItems.size() - 1; i >= 0; i-- ) {
						StatisticItem item = currentItems.get( i );
						if( item.getStatisticHolder().equals( statisticHolder ) && item.getVariableName().equals( label )
								&& item.getStatisticName().equals( statistic ) && item.getSourceName().equals( source ) ) {
							validItems.add( item );
							currentItems.remove( item );
							break;
						}
					}
				}
			}
		}
	}

	public static boolean removeInvalidStatistics( LoadTestFacade loadTestFacade, ChartGroup chartGroup, int itemsCount ) {
		List<StatisticItem> currentItems = new ArrayList<StatisticItem>();
		List<StatisticItem> validItems = new ArrayList<StatisticItem>();

		chartGroupToStatisticItems( chartGroup, currentItems );

		// Holders are checked in this order: the project, each scene, each scene's components,
		// then every monitor of every monitoring server.
		validateStatistics( loadTestFacade.getProjectItem(), currentItems, validItems );
		for( SceneItem scene : loadTestFacade.getProjectItem().getChildren() )
			validateStatistics( scene, currentItems, validItems );
		for( SceneItem scene : loadTestFacade.getProjectItem().getChildren() )
			for( ComponentItem component : scene.getComponents() )
				validateStatistics( component, currentItems, validItems );
		for( MonitoringServer monitoringServer : loadTestFacade.getMonitoringServers() ) {
			for( Monitor monitor : monitoringServer.getServerItem().getMonitors() ) {
				validateStatistics( monitor, currentItems, validItems );
			}
		}

		// Compared against the caller's itemsCount, not the number read from the group. For
		// example, if itemsCount is 5 and 4 items are valid, the group is rebuilt from those 4 and
		// true is returned.
		if( itemsCount != validItems.size() ) {
			statisticItemsToChartGroup( validItems, chartGroup );
			return true;
		}
		return false;
	}

	public static boolean isDefaultLoadUIStatisticsPage( String page ) {
		// A null page throws NullPointerException, because equals is called on it.
		return page.equals( DEFAULT_LOADUI_STATISTIC_PAGE );
	}

	public static boolean isMonitorsGroupType( String groupType ) {
		return groupType.equals( MONITORS_GROUP_TYPE );
	}
}
