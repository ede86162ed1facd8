/*
 * Adapts a ChartStatisticsProvider to the reporting library's ChartGenerator interface, so reports
 * can ask for pie, bar, scatter and overview chart images. Each create method forwards its size,
 * title, label and font arguments unchanged to the matching provider method. When no provider was
 * given, those three methods return null.
 */
package com.eviware.loadui.impl.reporting;

import com.eviware.loadui.api.statistics.ChartStatisticsProvider;
import com.eviware.soapui.reporting.reports.common.ChartData;

import java.awt.Image;
import java.util.List;

class ChartStatisticsProviderChartGenerator implements ChartData.ChartGenerator
{

	/**
	 * Size handed to getChartImage for the overview chart, since that interface method takes no
	 * size of its own.
	 */
	private static final int CHART_IMAGE_WIDTH = 1000;
	private static final int CHART_IMAGE_HEIGHT = 700;

	/**
	 * Set only in the constructor and may be null, which each create method checks before
	 * delegating.
	 */
	private ChartStatisticsProvider chartStatisticsProvider;

	public ChartStatisticsProviderChartGenerator( final ChartStatisticsProvider chartStatisticsProvider )
	{
		this.chartStatisticsProvider = chartStatisticsProvider;
	}

	@Override
	public Image createPieChart( int chartWidth, int chartHeight, final String title, final float titleFontSize,
			final String plotSectionLabel, final float plotSectionFontSize )
	{

		// A missing provider yields no image instead of a call on null.
		if( chartStatisticsProvider == null )
			return null;

		return chartStatisticsProvider.getPieImage( chartWidth, chartHeight, title, titleFontSize, plotSectionLabel,
				plotSectionFontSize );
	}

	@Override
	public Image createBarChart( int chartWidth, int chartHeight, final String title, final float titleFontSize,
			final String categoryLabel, final float categoryLabelFontSize, final String valueLabel,
			final float valueLabelFontSize )
	{

		if( chartStatisticsProvider == null )
			return null;

		return chartStatisticsProvider.getBarImage( chartWidth, chartHeight, title, titleFontSize, categoryLabel,
				categoryLabelFontSize, valueLabel, valueLabelFontSize );
	}

	@Override
	public Object createScatterChart( int chartWidth, int chartHeight, final String title, final String xAxisTitle,
			final String yAxisTitle, final String seriesTitle, final List<ChartData.PointData> seriesData,
			final List<ChartData.PointData> secondSeriesData )
	{

		if( chartStatisticsProvider == null )
			return null;

		// Both point lists go through as given; the result is an Object because the interface
		// declares it so.
		return chartStatisticsProvider.getScatterImage( chartWidth, chartHeight, title, xAxisTitle, yAxisTitle,
				seriesTitle, seriesData, secondSeriesData );
	}

	/* (non-Javadoc)
	 * @see com.eviware.soapui.reporting.reports.common.ChartData.ChartGenerator#getOverviewChartImage()
	 */
	@Override
	public Image getOverviewChartImage()
	{
		// The overview is always requested at the fixed 1000 by 700 size.
		return chartStatisticsProvider.getChartImage( CHART_IMAGE_WIDTH, CHART_IMAGE_HEIGHT );
	}
}
