package com.eviware.loadui.api.statistics;

import javax.swing.table.TableModel;

/**
 * Gives statistics as a titled table.
 */
public interface TableStatisticsProvider extends StatisticsProvider
{
	public String getTableTitle();

	public TableModel getTableModel();
}
