/*
 * Adapts a ChartStatisticsProvider to the ChartData.ChartGenerator callbacks. Each create method
 * passes the caller's size, titles, labels and fonts unchanged to the provider's matching image
 * method. getOverviewChartImage instead asks the provider for an image of a fixed size.
 */
package com.eviware.loadui.impl.reporting;

import com.eviware.loadui.api.statistics.ChartStatisticsProvider;
import com.eviware.soapui.reporting.reports.common.ChartData;
import com.eviware.soapui.reporting.reports.common.PointData;

import java.awt.Image;
import java.util.List;

class ChartStatisticsProviderChartGenerator implements ChartData.ChartGenerator
{
	/**
	 * Fixed 1000x700 size used only by getOverviewChartImage; the create methods take the caller's
	 * width and height.
	 */
	private static final int CHART_IMAGE_WIDTH = 1000;
	private static final int CHART_IMAGE_HEIGHT = 700;
	private ChartStatisticsProvider chartStatisticsProvider;

	public ChartStatisticsProviderChartGenerator( ChartStatisticsProvider chartStatisticsProvider )
	{
		this.chartStatisticsProvider = chartStatisticsProvider;
	}

	public Image createPieChart( int width, int height, String title, float titleFontSize, String sourrces,
			float textFontSize )
	{
		// With no provider this returns no image rather than failing; the bar and scatter methods
		// use the same guard.
		if( chartStatisticsProvider == null )
			return null;

		return chartStatisticsProvider.getPieImage( width, height, title, titleFontSize, sourrces, textFontSize );
	}

	public Image createBarChart( int width, int height, String title, float titleFontSize, String x, float xFontSize,
			String y, float yFontSize )
	{
		if( chartStatisticsProvider == null )
			return null;

		return chartStatisticsProvider.getBarImage( width, height, title, titleFontSize, x, xFontSize, y, yFontSize );
	}

	public Object createScatterChart( int width, int height, String title, String xLabel, String yLabel, String sources,
			List<PointData> x, List<PointData> y )
	{
		if( chartStatisticsProvider == null )
			return null;

		return chartStatisticsProvider.getScatterImage( width, height, title, xLabel, yLabel, sources, x, y );
	}

	public Image getOverviewChartImage()
	{
		return chartStatisticsProvider.getChartImage( CHART_IMAGE_WIDTH, CHART_IMAGE_HEIGHT );
	}
}
