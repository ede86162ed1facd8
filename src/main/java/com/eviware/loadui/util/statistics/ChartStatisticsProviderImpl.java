/*
 * Supplies a report with the images and table for one chart group over a list of executions. The
 * facade, executions and group are set once in the constructor. The chart image and the table
 * model are both built from these three, so they show the same data. The pie, bar and scatter
 * images use none of the fields and pass the caller's values straight to StatisticsReportUtils.
 * Every image or table call builds a new result instead of caching one.
 */
package com.eviware.loadui.util.statistics;

import com.eviware.loadui.api.statistics.ChartStatisticsProvider;
import com.eviware.loadui.api.statistics.StatisticsProviderType;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.soapui.ready.license.JideLicenseUtil;
import com.eviware.soapui.reporting.reports.common.PointData;
import com.welvitro.load.facade.LoadTestFacade;

import java.awt.Image;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * A statistics page group of type "Graph" in a report: its line chart over the given executions,
 * with the same data as a table.
 */
public class ChartStatisticsProviderImpl implements ChartStatisticsProvider
{
	private final LoadTestFacade loadTestFacade;
	/**
	 * The chart image and the table model read this same list, so both cover the same executions
	 * in the same order.
	 */
	private final List<Execution> executions;
	private final ChartGroup chartGroup;

	public ChartStatisticsProviderImpl( LoadTestFacade loadTestFacade, List<Execution> executions, ChartGroup chartGroup )
	{
		this.loadTestFacade = loadTestFacade;
		this.executions = executions;
		this.chartGroup = chartGroup;
	}

	@Override
	public StatisticsProviderType getStatisticsProviderType()
	{
		return StatisticsProviderType.CHART;
	}

	@Override
	public String getChartTitle()
	{
		return chartGroup.getLabel();
	}

	@Override
	public Image getChartImage( int width, int height )
	{
		// The licence is activated just before rendering. It is released in the finally block, so
		// it is deactivated even when rendering throws.
		JideLicenseUtil.activateLicense();
		try
		{
			return StatisticsReportUtils.getChartImage( loadTestFacade, chartGroup, executions, width, height );
		}
		finally
		{
			JideLicenseUtil.deactivateLicense();
		}
	}

	/**
	 * Draws only the two labelled values given by the caller and has nothing to do with the chart
	 * group.
	 */
	@Override
	public Image getPieImage( int width, int height, String label1, float value1, String label2, float value2 )
	{
		return StatisticsReportUtils.getPieImage( width, height, label1, value1, label2, value2 );
	}

	@Override
	public Image getBarImage( int width, int height, String label1, float value1, String label2, float value2,
			String label3, float value3 )
	{
		return StatisticsReportUtils.getBarImage( width, height, label1, value1, label2, value2, label3, value3 );
	}

	@Override
	public Image getScatterImage( int width, int height, String xLabel, String yLabel, String firstLegend,
			String secondLegend, List<PointData> firstPoints, List<PointData> secondPoints )
	{
		return StatisticsReportUtils.getScatterImage( width, height, xLabel, yLabel, firstLegend, secondLegend,
				firstPoints, secondPoints );
	}

	@Override
	public TableModel getTableModel()
	{
		// Each call returns a fresh model, so callers never share one or see each other's changes.
		return new StatisticsDataTableModel( loadTestFacade, chartGroup, executions );
	}
}
