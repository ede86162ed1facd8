/*
 * Wraps StatisticSelectorDialog for three uses: choosing statistics for something new, editing a
 * chart group, and configuring the monitors chart. Each use builds a dialog and passes it to show.
 * show reads the dialog's result fields right after setVisible, so setVisible must return only
 * once the dialog has closed. A confirmed choice becomes a StatisticResult, which the edit and
 * configure paths write into the group through apply. A cancelled dialog yields null, or false,
 * and leaves the group untouched.
 */
package com.eviware.loadui.ui.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.impl.statistics.StatisticsHelper;
import com.eviware.loadui.util.statistics.StatisticItem;
import com.welvitro.load.facade.LoadTestFacade;

/**
 * Opens the statistics picker: to choose the statistics of a new graph or table, to change those of
 * an existing chart group, or to choose the monitor statistics of the monitors chart. A confirmed
 * choice of an existing group is written into the group.
 */
public class StatisticSelector
{
	/**
	 * Holds a confirmed choice; show passes it a copied list.
	 */
	public static class StatisticResult
	{
		private final String groupName;
		private final List<StatisticItem> selectedItems;

		public StatisticResult( String groupName, List<StatisticItem> selectedItems )
		{
			this.groupName = groupName;
			this.selectedItems = selectedItems;
		}

		public String getGroupName()
		{
			return groupName;
		}

		public List<StatisticItem> getSelectedItems()
		{
			return selectedItems;
		}
	}

	public static StatisticResult selectStatistics( LoadTestFacade loadTestFacade, ScheduledExecutorService executor )
	{
		// No chart group is passed here, so nothing is applied; the call also uses a different
		// dialog constructor, with an extra empty string and true argument.
		return show( new StatisticSelectorDialog( loadTestFacade, null, false, false, "Select Statistics",
				"Select the statistics to show", "/loadui/results/index.html", "", true, executor ) );
	}

	public static StatisticResult editStatistics( LoadTestFacade loadTestFacade, ChartGroup chartGroup,
			ScheduledExecutorService executor )
	{
		StatisticResult result = show( new StatisticSelectorDialog( loadTestFacade, chartGroup, false, false,
				"Edit Statistics", "Select the statistics to show", "/loadui/results/index.html", executor ) );
		if( result != null )
			apply( chartGroup, result );
		return result;
	}

	public static boolean configureMonitors( LoadTestFacade loadTestFacade, ChartGroup chartGroup,
			ScheduledExecutorService executor )
	{
		// Compared with the edit call, only the two boolean flags, the title, the prompt and the
		// help path differ.
		StatisticResult result = show( new StatisticSelectorDialog( loadTestFacade, chartGroup, true, true,
				"Configure Monitors Chart", "Select the monitor statistics to show", "/loadui/monitor/reference/index.html",
				executor ) );
		if( result == null )
			return false;
		apply( chartGroup, result );
		return true;
	}

	private static StatisticResult show( StatisticSelectorDialog dialog )
	{
		dialog.setVisible( true );
		if( !dialog.modalResult )
			return null;
		// The selected items are copied, so later changes to the dialog's list do not reach the
		// result.
		return new StatisticResult( dialog.statisticGroupName, new ArrayList<>( dialog.selectedItems ) );
	}

	private static void apply( ChartGroup chartGroup, StatisticResult result )
	{
		// A null group, as from selectStatistics, is tolerated and left unchanged.
		if( chartGroup == null )
			return;
		// A null group name keeps the group's current label.
		if( result.getGroupName() != null )
			chartGroup.setLabel( result.getGroupName() );
		StatisticsHelper.statisticItemsToChartGroup( result.getSelectedItems(), chartGroup );
	}
}
