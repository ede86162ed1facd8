package com.eviware.loadui.api.statistics;

import com.eviware.loadui.api.statistics.model.chart.ChartView;
import javax.swing.table.TableModel;

/**
 * Gives statistics as a titled table.
 */
public interface TableStatisticsProvider extends StatisticsProvider
{
	public String getTableTitle();

	public TableModel getTableModel();

	/**
	 * The chart view the table's statistics come from, or null when there is none.
	 */
	public default ChartView getChartView()
	{
		// Default for tables not backed by a chart; implementations that have one override this.
		return null;
	}
}
