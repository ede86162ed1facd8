/*
 * Chart provider for a single chart group. The title is the group's label, and the line chart is
 * drawn from the group's statistics for the current execution; the group, facade and execution all
 * come from the base class. Pie, bar and scatter images pass the caller's values straight to the
 * shared report utilities, and none of these methods activates a license around rendering.
 */
package com.eviware.loadui.util.statistics;

import com.eviware.loadui.api.statistics.ChartStatisticsProvider;
import com.eviware.loadui.api.statistics.StatisticsProviderType;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.soapui.reporting.reports.common.ChartData;
import com.welvitro.load.facade.LoadTestFacade;

import java.awt.Image;
import java.util.List;

@SuppressWarnings( "FieldCanBeLocal" )
public class ChartStatisticsProviderImpl extends StatisticsProviderBase implements ChartStatisticsProvider
{
	public ChartStatisticsProviderImpl( ChartGroup chartGroup, final LoadTestFacade loadTestFacade )
	{
		super( chartGroup, loadTestFacade );
	}

	@Override
	public StatisticsProviderType getStatisticsProviderType()
	{
		return StatisticsProviderType.CHART;
	}

	@Override
	public String getChartTitle()
	{
		return getChartGroup().getLabel();
	}

	@Override
	public Image getChartImage( final int width, final int height, final boolean hideBaseOnReadyAPI )
	{
		return StatisticsReportUtils.getChartImage( getLoadTestFacade(), getChartGroup(), getCurrentExecution(),
				width, height, hideBaseOnReadyAPI );
	}


	public Image getPieImage( final int width, final int height, final String firstValTitle,
			final float firstVal, final String secondValTitle, final float secondVal )
	{
		return StatisticsReportUtils.getPieImage( width, height, firstValTitle, firstVal, secondValTitle, secondVal );
	}

	@Override
	public Image getBarImage( final int width, final int height, final String xLabel, final float xMarker, final String yLabel,
			final float yMarker, final String yMaxLabel, final float maxVal )
	{
		return StatisticsReportUtils.getBarImage( width, height, xLabel, xMarker, yLabel, yMarker, yMaxLabel, maxVal );
	}

	@Override
	public Image getScatterImage( final int width, final int height, final String xLabel, final String yLabel,
			final List<ChartData.PointData> firstList, final List<ChartData.PointData> secondList )

	{
		return StatisticsReportUtils.getScatterImage( width, height, xLabel, yLabel, firstList, secondList );
	}
}
