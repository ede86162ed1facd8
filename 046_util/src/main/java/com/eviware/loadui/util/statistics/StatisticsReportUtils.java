/*
 * Renders the line-segment statistics of a chart group either as an image or as a table model. The
 * facade overload of getChartImage reads each statistic's points for one execution into
 * ReportStatistic arrays of seconds and long values, with a default color chosen by position. The
 * list overload then draws a legend strip of color icons and captions and plots each statistic as
 * a line on its own y axis. It returns the chart with the legend placed below it. Both
 * getTableModel methods build a StatisticsDataTableModel; the single-execution method wraps its
 * execution in a one-element list.
 */
package com.eviware.loadui.util.statistics;

import com.eviware.loadui.api.statistics.DataPoint;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.chart.ChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineSegment;
import com.eviware.loadui.api.statistics.model.chart.line.Segment;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.util.ColorUtil;
import com.jidesoft.chart.Chart;
import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.AxisPlacement;
import com.jidesoft.chart.axis.NumericAxis;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.style.ChartStyle;
import com.welvitro.load.facade.LoadTestFacade;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.collections.IteratorUtils;

public class StatisticsReportUtils
{
	/**
	 * Length of the longest data array, or 0 for an empty list.
	 */
	private static int calculatePointsCount( List<ReportStatistic> statistics )
	{
		int maxPointsCount = 0;
		for( ReportStatistic statistic : statistics )
			if( statistic.getData().length > maxPointsCount )
				maxPointsCount = statistic.getData().length;
		return maxPointsCount;
	}

	/**
	 * The maximum starts at 0, so data that is all zero or all negative gives 0, which is replaced
	 * by 1. This keeps the y axis from being the empty range 0..0.
	 */
	private static double calculateMaxValue( ReportStatistic statistic )
	{
		double maxValue = 0;
		for( long value : statistic.getData() )
			if( value > maxValue )
				maxValue = value;
		return maxValue == 0 ? 1 : maxValue;
	}

	private static Font getDefaultFont( int size )
	{
		return new Font( "Tahoma", Font.PLAIN, size );
	}

	@SuppressWarnings( { "unchecked", "rawtypes" } )
	public static Image getChartImage( LoadTestFacade loadTestFacade, ChartGroup chartGroup, Execution execution,
			int width, int height, boolean includeStats )
	{
		List<Statistic> statistics = new ArrayList<>();
		ChartView chartView = chartGroup.getChartView();
		if( chartView instanceof LineChartView )
		{
			for( Segment segment : ( ( LineChartView )chartView ).getSegments() )
			{
				if( segment instanceof LineSegment )
				{
					statistics.add( ( ( LineSegment )segment ).getStatistic() );
				}
			}
		}

		int index = 0;
		List<ReportStatistic> reportStatistics = new ArrayList<>();
		for( Statistic<?> statistic : statistics )
		{
			long length = execution.getLength();
			// Statistics from an execution with zero or negative length are skipped. index
			// advances only for added statistics, so the colors stay consecutive.
			if( length > 0 )
			{
				List<DataPoint<Number>> values = new ArrayList<>(
						IteratorUtils.toList( statistic.getPeriod( 0, length, 0, execution ).iterator() ) );
				long[] valuesArr = new long[values.size()];
				long[] timesArr = new long[values.size()];
				for( int i = 0; i < values.size(); i++ )
				{
					DataPoint<Number> point = values.get( i );
					timesArr[i] = point.getTimestamp() / 1000;
					// Values are cut to long, so 2.7 is plotted as 2. Timestamps are cut to whole
					// seconds.
					valuesArr[i] = point.getValue().longValue();
				}
				ReportStatistic rtStat = new ReportStatistic( loadTestFacade.getStatisticName( statistic ),
						ColorUtil.getDefaultColor( index ), valuesArr, timesArr );
				reportStatistics.add( rtStat );
				index++;
			}
		}
		return getChartImage( reportStatistics, width, height );
	}

	public static Image getChartImage( List<ReportStatistic> rtStats, int width, int fullHeight )
	{
		final int HORIZONTAL_MARGIN = 10;
		final int VERTICAL_MARGIN = 5;

		// Legend canvas with the full image height. Only its top part, down to the final
		// verticalOffset, remains visible once it is drawn below the chart.
		BufferedImage counterImage = new BufferedImage( width, fullHeight, BufferedImage.TYPE_INT_RGB );
		Graphics counterGraphics = counterImage.getGraphics();
		counterGraphics.setColor( Color.white );
		counterGraphics.fillRect( 0, 0, counterImage.getWidth(), counterImage.getHeight() );
		counterGraphics.setFont( getDefaultFont( 14 ) );

		int totalCaptionsWidth = 0;
		// This width is used only to center the first legend line. Each caption counts its text
		// width plus both margins; icon widths are not counted. Example: three 60 px captions give
		// 3*(60+5+10) = 225, so a 400 px image starts at (400-225)/2 = 87.
		for( ReportStatistic rtStat : rtStats )
			totalCaptionsWidth += ( counterGraphics.getFontMetrics().stringWidth( rtStat.getCaption() ) + VERTICAL_MARGIN + HORIZONTAL_MARGIN );

		int horizontalOffset = ( width - totalCaptionsWidth ) / 2;
		if( horizontalOffset < 0 )
			horizontalOffset = 0;
		int verticalOffset = 0;
		int fontHeight = counterGraphics.getFontMetrics().getHeight();
		int verticalStep = fontHeight + VERTICAL_MARGIN * 2;

		for( ReportStatistic rtStat : rtStats )
		{
			String statName = rtStat.getCaption();
			Icon colorIcon = ColorUtil.getColorIcon( rtStat.getColor() );
			int captionTotalWidth = colorIcon.getIconWidth() + VERTICAL_MARGIN
					+ counterGraphics.getFontMetrics().stringWidth( statName );
			// Moves to a new legend line when the entry would pass the right edge. An entry that
			// already starts at the left edge is drawn there even if it is wider than the image.
			if( horizontalOffset > 0 && horizontalOffset + captionTotalWidth > width )
			{
				horizontalOffset = 0;
				verticalOffset += verticalStep;
			}
			colorIcon.paintIcon( null, counterGraphics, horizontalOffset, verticalOffset + VERTICAL_MARGIN );
			horizontalOffset += colorIcon.getIconWidth();
			horizontalOffset += VERTICAL_MARGIN;
			counterGraphics.setColor( Color.black );
			// The text baseline sits one font height below the line top, roughly level with the
			// icon, which is offset by VERTICAL_MARGIN.
			counterGraphics.drawString( statName, horizontalOffset, verticalOffset + fontHeight );
			horizontalOffset += counterGraphics.getFontMetrics().stringWidth( statName );
			horizontalOffset += HORIZONTAL_MARGIN;
		}
		// One extra step accounts for the last legend line, so verticalOffset is the full legend
		// height and the chart gets whatever height remains.
		verticalOffset += verticalStep;
		int chartHeight = fullHeight - verticalOffset;

		Chart chart = new Chart( new Dimension( width, chartHeight ) );
		chart.setAnimateOnShow( false );
		chart.setBackground( Color.white );
		double xmax = 0;
		int i = 0;
		for( ReportStatistic rtStat : rtStats )
		{
			// Each statistic gets its own axis from 0 to its maximum. Odd-indexed axes go on the
			// trailing side, so axes alternate between sides. The first axis becomes the chart's
			// main y axis.
			Axis yAxis = new NumericAxis( 0, calculateMaxValue( rtStat ) );
			String histStatName = rtStat.getCaption();
			yAxis.setLabel( new AutoPositionedLabel( histStatName ) );
			if( i % 2 == 1 )
				yAxis.setPlacement( AxisPlacement.TRAILING );
			if( i == 0 )
				chart.setYAxis( yAxis );
			else
				chart.addYAxis( yAxis );
			DefaultChartModel model = new DefaultChartModel();
			long xval = -1;
			for( int j = 0; j < rtStat.getData().length; j++ )
			{
				long nextXval = rtStat.getTime()[j];
				// Only strictly increasing seconds are plotted. For times [0, 0, 1] the first and
				// third points are kept and the second is dropped.
				if( nextXval > xval )
				{
					xval = nextXval;
					model.addPoint( xval, rtStat.getData()[j] );
				}
				xmax = Math.max( xmax, xval );
			}
			ChartStyle histStyle = new ChartStyle( rtStat.getColor() );
			histStyle.setLinesVisible( true );
			histStyle.setLineWidth( 3 );
			chart.addModel( model, yAxis );
			chart.setStyle( model, histStyle );
			i++;
		}

		// If no point has a time above 0, the x axis spans the count of the longest data array
		// instead.
		if( xmax == 0 )
			xmax = calculatePointsCount( rtStats );
		chart.setXAxis( new NumericAxis( 0, xmax ) );

		BufferedImage resultImage = new BufferedImage( width, chartHeight + verticalOffset,
				BufferedImage.TYPE_INT_RGB );
		Graphics resultGraphics = resultImage.getGraphics();
		resultGraphics.setColor( Color.white );
		resultGraphics.fillRect( 0, 0, resultImage.getWidth(), resultImage.getHeight() );
		// The chart is printed at the top, and the legend strip is drawn below it starting at y =
		// chartHeight.
		chart.print( resultGraphics );
		resultGraphics.drawImage( counterImage, 0, chartHeight, null );
		resultGraphics.dispose();

		return resultImage;
	}

	public static DefaultTableModel getTableModel( LoadTestFacade loadTestFacade, ChartGroup chartGroup,
			Execution execution )
	{
		List<Execution> executions = new ArrayList<>();
		executions.add( execution );
		return new StatisticsDataTableModel( loadTestFacade, chartGroup, executions );
	}

	public static DefaultTableModel getTableModel( LoadTestFacade loadTestFacade, ChartGroup chartGroup,
			List<Execution> executions )
	{
		return new StatisticsDataTableModel( loadTestFacade, chartGroup, executions );
	}
}
