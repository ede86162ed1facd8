package com.eviware.loadui.util.statistics;

import com.eviware.loadui.api.statistics.StatisticsProviderType;
import com.eviware.loadui.api.statistics.TableStatisticsProvider;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.store.Execution;
import com.welvitro.load.facade.LoadTestFacade;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * A statistics page group shown as a table in a report or export: one row per second of the
 * given executions, one column per statistic of the group.
 */
public class TableStatisticsProviderImpl implements TableStatisticsProvider
{
	private final LoadTestFacade loadTestFacade;
	private final List<Execution> executions;
	private final ChartGroup chartGroup;

	/**
	 * The executions list is kept as given, not copied; it is read only when a table is asked for.
	 */
	public TableStatisticsProviderImpl( LoadTestFacade loadTestFacade, List<Execution> executions, ChartGroup chartGroup )
	{
		this.loadTestFacade = loadTestFacade;
		this.executions = executions;
		this.chartGroup = chartGroup;
	}

	@Override
	public StatisticsProviderType getStatisticsProviderType()
	{
		return StatisticsProviderType.TABLE;
	}

	@Override
	public String getTableTitle()
	{
		return chartGroup.getLabel();
	}

	@Override
	public TableModel getTableModel()
	{
		// A new model per call, built like ChartStatisticsProviderImpl's table, so chart and table
		// pages show the same data.
		return new StatisticsDataTableModel( loadTestFacade, chartGroup, executions );
	}
}
