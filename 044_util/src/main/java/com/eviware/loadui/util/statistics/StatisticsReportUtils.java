/*
 * Renders load-test statistics as in-memory RGB images for reports: line charts with a legend,
 * two-slice pie charts, three-bar charts and two-series scatter charts. It also builds table
 * models and statistics providers for chart groups. For line charts, the facade overload reads
 * data points per statistic and execution into ReportStatistic objects, and the list overload
 * draws them. Each image path sets up a JIDE Chart with animation off, fills a fresh white image,
 * prints the chart into it and disposes the graphics. Legend-bearing images draw the legend first
 * so its height can be taken from the chart's height.
 */
package com.eviware.loadui.util.statistics;

import com.eviware.loadui.api.statistics.DataPoint;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticsProvider;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.StatisticsPage;
import com.eviware.loadui.api.statistics.model.chart.ChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineSegment;
import com.eviware.loadui.api.statistics.model.chart.line.Segment;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.util.ColorUtil;
import com.eviware.soapui.ready.license.JideLicenseUtil;
import com.eviware.soapui.reporting.reports.common.PointData;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.jidesoft.chart.Chart;
import com.jidesoft.chart.ChartType;
import com.jidesoft.chart.DefaultAutoRanger;
import com.jidesoft.chart.PointShape;
import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.AxisPlacement;
import com.jidesoft.chart.axis.CategoryAxis;
import com.jidesoft.chart.axis.NumericAxis;
import com.jidesoft.chart.model.ChartCategory;
import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.model.Highlight;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.Category;
import com.jidesoft.range.CategoryRange;
import com.jidesoft.range.NumericRange;
import com.welvitro.load.facade.LoadTestFacade;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Paint;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.collections.IteratorUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only static members, and every image is built fresh per call, so no state carries over
 * between calls.
 */
public class StatisticsReportUtils
{
	/**
	 * Used only to format the log message for a requested group label that matches no chart group.
	 */
	private static final MessageSupport messages = MessageSupport.getMessages( StatisticsReportUtils.class );
	private static final Logger log = LoggerFactory.getLogger( StatisticsReportUtils.class );

	/**
	 * Shared by pie and bar highlights, the two scatter series and their matching legend entries,
	 * so legend colours agree with the drawn series.
	 */
	public static final Color POSITIVE_COLOR = new Color( 60, 179, 113 );
	public static final Color NEGATIVE_COLOR = new Color( 178, 34, 34 );
	public static final Color INDEPENDENT_COLOR = new Color( 65, 105, 225 );


	/**
	 * Call order matters: construct, call one generate method, then read legendImage and
	 * legendHeight, which stay unset until a generate method runs.
	 */
	private static class LegendData
	{
		private int imageWidth;
		private int imageHeight;

		private int legendHeight;
		private BufferedImage legendImage;

		public LegendData( int width, int height )
		{
			imageWidth = width;
			imageHeight = height;
		}

		/**
		 * Keeps the statistics' order, so legend entries appear in the same order as the chart's
		 * series and axes.
		 */
		public void generateLegendFromStatistics( List<ReportStatistic> statistics )
		{
			List<ChartAxis> axes = new ArrayList<ChartAxis>( statistics.size() );

			for( ReportStatistic statistic : statistics )
			{
				axes.add( new ChartAxis( statistic.getCaption(), statistic.getColor() ) );
			}

			generateLegend( axes );
		}

		/**
		 * Lays entries out left to right as icon, padding and caption, and starts a new row when
		 * an entry would pass the image width. The image is as tall as the whole chart, but only
		 * the top legendHeight pixels carry entries.
		 */
		public void generateLegend( List<ChartAxis> axes )
		{
			int textPadding = 5;
			int spacing = 10;

			legendImage = new BufferedImage( imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB );
			Graphics graphics = legendImage.getGraphics();
			graphics.setColor( Color.white );
			graphics.fillRect( 0, 0, legendImage.getWidth(), legendImage.getHeight() );
			graphics.setFont( getDefaultFont( 14 ) );

			// Sums caption width plus padding and spacing per entry, leaving out icon widths, and
			// uses the sum only to centre the first row.
			int colorIconWidth = 0;

			for( ChartAxis axis : axes )
			{
				colorIconWidth += graphics.getFontMetrics().stringWidth( axis.caption ) + textPadding + spacing;
			}

			// Example: a 600-pixel image with entries summing to 400 starts at x = 100. A sum
			// wider than the image clamps the start to the left edge.
			int x = ( imageWidth - colorIconWidth ) / 2;

			if( x < 0 )
				x = 0;

			int y = 0;

			int textHeight = graphics.getFontMetrics().getHeight();
			int rowHeight = textHeight + textPadding * 2;
			for( ChartAxis axis : axes )
			{
				String legendLabel = axis.caption;
				Icon colorIcon = ColorUtil.getColorIcon( axis.color );

				int legendWidth = colorIcon.getIconWidth() + textPadding
						+ graphics.getFontMetrics().stringWidth( legendLabel );

				// The x > 0 test keeps an entry that starts at the left edge on its row even when
				// it is wider than the image, so it is drawn and clipped instead of leaving an
				// empty row above it.
				if( ( x > 0 ) && ( x + legendWidth > imageWidth ) )
				{
					x = 0;
					y += rowHeight;
				}

				// The icon sits textPadding below the row top, and the caption's baseline is at y
				// + textHeight, so both share the row band.
				colorIcon.paintIcon( null, graphics, x, y + textPadding );

				x += colorIcon.getIconWidth() + textPadding;

				graphics.setColor( Color.black );
				graphics.drawString( legendLabel, x, y + textHeight );

				x += graphics.getFontMetrics().stringWidth( legendLabel ) + spacing;
			}

			// Bottom of the last row used. Example: with text height 17 and padding 5, rowHeight
			// is 27, and two rows give y = 27 and legendHeight = 54. An empty axis list still
			// reserves one row.
			legendHeight = y + rowHeight;
		}

		/**
		 * Caption and colour pair that LegendData reads through the private fields directly.
		 */
		public static class ChartAxis
		{
			private String caption;
			private Color color;

			public ChartAxis( String caption, Color color )
			{
				this.caption = caption;
				this.color = color;
			}
		}
	}

	/**
	 * Returns the length of the longest data array, or 0 for an empty list. It serves as the
	 * x-range fallback when no timestamp is above zero.
	 */
	private static int calculatePointsCount( List<ReportStatistic> statistics )
	{
		int result = 0;
		for( ReportStatistic statistic : statistics )
		{
			if( statistic.getData().length > result )
				result = statistic.getData().length;
		}

		return result;
	}

	/**
	 * Starts from 0, so negative values never raise the result. When nothing is positive it
	 * returns 1 so the axis range 0..1 is not empty. Example: {3, 7, 2} gives 7.0, and {} or {0,
	 * -2} gives 1.0.
	 */
	private static double calculateMaxValue( ReportStatistic statistic )
	{
		double result = 0;
		for( long value : statistic.getData() )
		{
			if( value > result )
				result = value;
		}

		if( result == 0 )
			result = 1;

		return result;
	}

	private static Font getDefaultFont( int size )
	{
		return new Font( "Tahoma", Font.PLAIN, size );
	}

	/**
	 * Takes statistics only from LineSegment entries of a LineChartView. Any other view type
	 * yields no series, and the chart is drawn empty apart from its axes and legend.
	 */
	public static Image getChartImage( LoadTestFacade loadTest, ChartGroup group, List<Execution> executions, int width,
			int height )
	{
		List<Statistic> statistics = new ArrayList<Statistic>();

		ChartView chartView = group.getChartView();

		if( chartView instanceof LineChartView )
		{
			for( Segment s : ( ( LineChartView )chartView ).getSegments() )
			{
				if( s instanceof LineSegment )
					statistics.add( ( ( LineSegment )s ).getStatistic() );
			}
		}

		int colorIndex = 0;
		List<ReportStatistic> rpeortStatistics = new ArrayList<ReportStatistic>();

		// Picks the execution with the greatest length, and its length becomes the read window for
		// every execution, so shorter runs are read over the same span.
		Execution execution = null;
		for( Execution e : executions )
		{
			if( execution == null || execution.getLength() < e.getLength() )
				execution = e;
		}

		// Adds one ReportStatistic per statistic and execution whose period iterator is not null.
		// The colour index advances only when a series is added, so drawn series take consecutive
		// default colours. Every series of one statistic carries the same caption.
		for( Statistic statistic : statistics )
		{
			long execLength = execution.getLength();
			for( Execution exec : executions )
			{
				if( execLength > 0 && statistic != null )
				{
					final Iterable<DataPoint> i = statistic.getPeriod( 0, execLength, 0, exec );

					Iterator<DataPoint> it = null;
					if( i != null )
						it = i.iterator();

					if( it != null )
					{
						final List<DataPoint> dataPointList = new ArrayList<DataPoint>( IteratorUtils.toList( it ) );

						long[] values = new long[dataPointList.size()];
						long[] time = new long[dataPointList.size()];

						for( int k = 0; k < dataPointList.size(); k++ )
						{
							final DataPoint point = dataPointList.get( k );
							// Integer division by 1000, so 2500 becomes 2. Neighbouring points can
							// then share a timestamp, and the drawing step keeps only the first of
							// those.
							time[k] = point.getTimestamp() / 1000;
							// longValue on a fractional value drops the fraction, so 3.9 is stored
							// as 3.
							values[k] = point.getValue().longValue();
						}

						rpeortStatistics.add( new ReportStatistic( loadTest.getStatisticName( statistic ), ColorUtil
								.getDefaultColor( colorIndex ), values, time ) );

						colorIndex++;
					}
				}
			}
		}

		return getChartImage( rpeortStatistics, width, height );
	}

	/**
	 * The legend is generated before the chart because its height decides how tall the chart may
	 * be. The legend is then pasted directly below the chart.
	 */
	public static Image getChartImage( List<ReportStatistic> statistics, int width, int height )
	{
		final LegendData legendData = new LegendData( width, height );
		legendData.generateLegendFromStatistics( statistics );

		int chartHeight = height - legendData.legendHeight;

		final Chart chart = new Chart( new Dimension( width, chartHeight ) );

		chart.setAnimateOnShow( false );
		chart.setBackground( Color.white );

		double maxTimeValue = 0;

		int order = 0;
		for( ReportStatistic statistic : statistics )
		{
			// Each series gets its own y-axis from 0 to that series' maximum, so series of very
			// different sizes each span the full height.
			final Axis yAxis = new NumericAxis( 0.0, calculateMaxValue( statistic ) );
			String statisticName = statistic.getCaption();
			yAxis.setLabel( new AutoPositionedLabel( statisticName ) );

			// Odd positions place their axis on the trailing side, so axes alternate sides. The
			// first series sets the primary y-axis and later ones are added beside it.
			if( ( order % 2 ) == 1 )
				yAxis.setPlacement( AxisPlacement.TRAILING );

			if( order == 0 )
				chart.setYAxis( yAxis );
			else
				chart.addYAxis( yAxis );

			DefaultChartModel model = new DefaultChartModel();
			// Adds a point only when its timestamp is strictly greater than the last one added, so
			// repeats and backward steps are skipped. Example: times {0, 0, 1} with values {5, 6,
			// 7} plot (0, 5) and (1, 7). maxTimeValue still counts every timestamp.
			long prevTimeStamp = -1;
			for( int i = 0; i < statistic.getData().length; i++ )
			{
				long timeStamp = statistic.getTime()[i];
				if( timeStamp > prevTimeStamp )
				{
					model.addPoint( timeStamp, statistic.getData()[i] );

					prevTimeStamp = timeStamp;
				}

				maxTimeValue = Math.max( maxTimeValue, timeStamp );
			}

			final ChartStyle style2 = new ChartStyle( statistic.getColor() );
			style2.setLinesVisible( true );
			style2.setLineWidth( 3 );

			chart.addModel( model, yAxis );
			chart.setStyle( model, style2 );

			order++;
		}

		// With no timestamp above zero, the x-range falls back to the longest point count. If that
		// is also 0, the axis spans 0..0.
		if( maxTimeValue == 0 )
			maxTimeValue = calculatePointsCount( statistics );

		chart.setXAxis( new NumericAxis( 0.0, maxTimeValue ) );

		// The image has the full height. The chart prints from the top, and the legend image fills
		// the space from chartHeight down.
		BufferedImage image = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
		Graphics graphics = image.getGraphics();
		graphics.setColor( Color.white );
		graphics.fillRect( 0, 0, image.getWidth(), image.getHeight() );
		chart.print( graphics );

		// Draw the legend.
		graphics.drawImage( legendData.legendImage, 0, chartHeight, null );

		graphics.dispose();

		return image;
	}

	/**
	 * Wraps the single execution in a one-element list so both overloads build the table model the
	 * same way.
	 */
	public static DefaultTableModel getTableModel( LoadTestFacade loadTest, ChartGroup chartGroup, Execution execution )
	{
		List<Execution> executions = new ArrayList<Execution>();
		executions.add( execution );
		return new StatisticsDataTableModel( loadTest, chartGroup, executions );
	}

	public static DefaultTableModel getTableModel( LoadTestFacade loadTest, ChartGroup chartGroup,
			List<Execution> executions )
	{
		return new StatisticsDataTableModel( loadTest, chartGroup, executions );
	}

	/**
	 * Draws two slices, the first in the positive colour and the second in the negative colour,
	 * through per-point highlights. The y-axis range 0..valueSecond and its "Sales" label are set
	 * even though the chart type is PIE.
	 */
	public static Image getPieImage( int width, int height, String labelFirst, float valueFirst, String labelSecond,
			float valueSecond )
	{
		final Chart chart = new Chart( new Dimension( width, height ) );
		chart.setAnimateOnShow( false );
		chart.setBackground( Color.white );
		final ChartCategory category1 = new ChartCategory( labelFirst );
		final ChartCategory category2 = new ChartCategory( labelSecond );

		final CategoryRange categoryRange = new CategoryRange();
		categoryRange.add( category1 ).add( category2 );

		chart.setXAxis( new CategoryAxis( categoryRange, "" ) );

		chart.setYAxis( new Axis( new NumericRange( 0, valueSecond ), "Sales" ) );

		// Add the series to the chart
		final DefaultChartModel chartModel = new DefaultChartModel( "" );
		final ChartPoint firstPoint = new ChartPoint( category1, valueFirst );
		final ChartPoint secondPoint = new ChartPoint( category2, valueSecond );

		chartModel.addPoint( firstPoint ).addPoint( secondPoint );

		final Highlight highlight1 = new Highlight( labelFirst );
		final Highlight highlight2 = new Highlight( labelSecond );

		firstPoint.setHighlight( highlight1 );
		secondPoint.setHighlight( highlight2 );

		chart.setHighlightStyle( highlight1, new ChartStyle( POSITIVE_COLOR ) );
		chart.setHighlightStyle( highlight2, new ChartStyle( NEGATIVE_COLOR ) );

		chart.setChartType( ChartType.PIE );

		final ChartStyle style = new ChartStyle( Color.blue );
		style.setLinesVisible( false );
		style.setPointsVisible( false );
		style.setBarsVisible( true );

		chart.addModel( chartModel, style );

		BufferedImage image = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
		Graphics graphics = image.getGraphics();
		graphics.setColor( Color.white );
		graphics.fillRect( 0, 0, image.getWidth(), image.getHeight() );

		// License activation runs just before printing in this method.
		JideLicenseUtil.activateLicense();
		chart.print( graphics );

		graphics.dispose();

		return image;
	}

	/**
	 * Three bars with highlights in the negative, positive and independent colours, in that order,
	 * which is the reverse of the pie's first two colours. Each bar is 50 wide and the y-axis
	 * label is a single space.
	 */
	public static Image getBarImage( int width, int height, String labelFirst, float valueFirst, String labelSecond,
			float valueSecond, String labelThird, float valueThird )
	{
		final Chart verticalBarChart = new Chart( new Dimension( width, height ) );
		verticalBarChart.setAnimateOnShow( false );
		verticalBarChart.setBackground( Color.white );

		// Create a vertical default auto ranger
		verticalBarChart.setAutoRanging( true );
		verticalBarChart.setAutoRanger( new DefaultAutoRanger( null, 0.0, null, null ) );
		verticalBarChart.getYAxis().setLabel( " " );

		final ChartCategory category1 = new ChartCategory( labelFirst );
		final ChartCategory category2 = new ChartCategory( labelSecond );
		final ChartCategory category3 = new ChartCategory( labelThird );

		final CategoryRange categoryRange = new CategoryRange();
		categoryRange.add( category1 ).add( category2 ).add( category3 );

		verticalBarChart.setXAxis( new CategoryAxis( categoryRange, "" ) );

		// Add the series to the chart
		final DefaultChartModel chartModel = new DefaultChartModel( "" );

		final Highlight highlight1 = new Highlight( labelFirst );
		final Highlight highlight2 = new Highlight( labelSecond );
		final Highlight highlight3 = new Highlight( labelThird );

		// Each point gets its highlight through the constructor and again through setHighlight
		// below, which keeps the same highlight object.
		final ChartPoint firstPoint = new ChartPoint( category1, valueFirst, highlight1 );
		final ChartPoint secondPoint = new ChartPoint( category2, valueSecond, highlight2 );
		final ChartPoint thirdPoint = new ChartPoint( category3, valueThird, highlight3 );

		chartModel.addPoint( firstPoint ).addPoint( secondPoint ).addPoint( thirdPoint );

		firstPoint.setHighlight( highlight1 );
		secondPoint.setHighlight( highlight2 );
		thirdPoint.setHighlight( highlight3 );

		verticalBarChart.setHighlightStyle( highlight1, barStyle( NEGATIVE_COLOR ) );
		verticalBarChart.setHighlightStyle( highlight2, barStyle( POSITIVE_COLOR ) );
		verticalBarChart.setHighlightStyle( highlight3, barStyle( INDEPENDENT_COLOR ) );

		final ChartStyle style2 = new ChartStyle( Color.blue );
		style2.setLinesVisible( false );
		style2.setPointsVisible( false );
		style2.setBarsVisible( true );
		style2.setBarWidth( 50 );

		verticalBarChart.addModel( chartModel, style2 );

		final BufferedImage image = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
		final Graphics graphics = image.getGraphics();
		graphics.setColor( Color.white );
		graphics.fillRect( 0, 0, image.getWidth(), image.getHeight() );

		verticalBarChart.print( graphics );

		graphics.dispose();

		return image;
	}

	/**
	 * Builds a bars-only style whose fill is the given paint, used as the per-highlight style of
	 * each bar.
	 */
	private static ChartStyle barStyle( Paint color )
	{
		final ChartStyle style = new ChartStyle();
		style.setBarsVisible( true );
		style.setBarPaint( color );
		return style;
	}

	/**
	 * The x-axis is a category axis built from the normalised timeline of both lists. Each point
	 * is placed on the category whose name equals its x value, and the legend pairs each caption
	 * with its series colour.
	 */
	public static Image getScatterImage( int width, int height, String xLabel, String yLabel, String firstPointsLegend,
			String secondPointsLegend, List<PointData> firstValueList, List<PointData> secondValueList )
	{
		final LegendData legendData = new LegendData( width, height );
		legendData.generateLegend( Arrays.asList(
				new LegendData.ChartAxis( firstPointsLegend, POSITIVE_COLOR ),
				new LegendData.ChartAxis( secondPointsLegend, NEGATIVE_COLOR ) ) );

		int chartHeight = height - legendData.legendHeight;

		final Chart chart = new Chart( new Dimension( width, chartHeight ) );

		chart.setAnimateOnShow( false );
		chart.setBackground( Color.white );

		// Create a vertical default auto ranger
		chart.setAutoRanging( true );
		chart.setAutoRanger( new DefaultAutoRanger( null, 0.0, null, null ) );
		chart.getYAxis().setLabel( yLabel );
		chart.getXAxis().setLabel( xLabel );

		final CategoryRange<String> xAxisNames = new CategoryRange<String>();
		final List<String> values = PointData.getNormalizedTimeLine( firstValueList, secondValueList, false );
		for( String str : values )
		{
			xAxisNames.add( new ChartCategory( str ) );
		}

		chart.setXAxis( new CategoryAxis( xAxisNames ) );

		// The two series differ in shape, box against disc, as well as in colour, and their model
		// labels are one and two spaces.
		addValueList( " ", firstValueList, chart, xAxisNames, POSITIVE_COLOR, PointShape.BOX ); // box
		addValueList( "  ", secondValueList, chart, xAxisNames, NEGATIVE_COLOR, PointShape.DISC ); // disc

		BufferedImage image = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
		Graphics graphics = image.getGraphics();
		graphics.setColor( Color.white );
		graphics.fillRect( 0, 0, image.getWidth(), image.getHeight() );

		chart.print( graphics );

		// Draw the legend.
		graphics.drawImage( legendData.legendImage, 0, chartHeight, null );

		graphics.dispose();

		return image;
	}

	/**
	 * Builds one points-only model: no lines or bars, points of size 5 in the fill colour and the
	 * given shape.
	 */
	private static void addValueList( String label, List<PointData> values, Chart chart,
			CategoryRange<String> xAxisNames, Color fillPaint, PointShape shape )
	{
		final DefaultChartModel firstChartModel = new DefaultChartModel( label );

		for( PointData pointData : values )
		{
			final Category<String> category = getCategoryByValue( xAxisNames, pointData.getxValue() );
			final ChartPoint point = new ChartPoint( category, pointData.getyValue() );
			firstChartModel.addPoint( point );
		}

		final ChartStyle style = new ChartStyle( fillPaint, shape );

		style.setLinesVisible( false );
		style.setPointsVisible( true );
		style.setBarsVisible( false );
		style.setPointColor( fillPaint );
		style.setPointSize( 5 );

		chart.addModel( firstChartModel, style );
	}

	/**
	 * Linear search returning the first category whose name equals the value, or null when none
	 * matches.
	 */
	private static Category<String> getCategoryByValue( CategoryRange<String> categoryRange, String value )
	{
		for( Category<String> category : categoryRange.getCategoryValues() )
		{
			if( value.equals( category.getName() ) )
			{
				return category;
			}
		}

		return null;
	}

	/**
	 * Without labels, this selects every group that has children, a non-empty label and type
	 * "Graph" or "Table". With labels, it takes the first group matching each label in the order
	 * given, so a repeated label adds the group twice, and an unmatched label is logged and
	 * skipped. The export flag makes every selected group a table provider. Otherwise the type
	 * decides the provider, and a group of any other type gets none.
	 */
	public static List<StatisticsProvider> getStatisticsProviders( LoadTestFacade loadTest, List<Execution> selected,
			String[] selectedGroupLabels, boolean withReports2BeExported )
	{
		List<StatisticsProvider> result = new ArrayList<StatisticsProvider>();

		StatisticsPage page = loadTest.getStatisticsPage();

		List<ChartGroup> selectedGroups = new ArrayList<ChartGroup>();
		if( selectedGroupLabels == null || selectedGroupLabels.length == 0 )
		{
			for( ChartGroup chartGroup : page.getChildren() )
			{
				if( chartGroup.getChildCount() > 0 && !StringUtils.isNullOrEmpty( chartGroup.getLabel() )
						&& ( chartGroup.getGroupType().equals( "Graph" ) || chartGroup.getGroupType().equals( "Table" ) ) )
					selectedGroups.add( chartGroup );
			}
		}
		else
		{
			for( String groupLabel : selectedGroupLabels )
			{
				boolean groupFound = false;
				for( ChartGroup chartGroup : page.getChildren() )
				{
					if( chartGroup.getLabel().equals( groupLabel ) )
					{
						selectedGroups.add( chartGroup );
						groupFound = true;
						break;
					}
				}

				if( !groupFound )
					log.error( String.format( messages.get( "group.not.found" ), groupLabel ) );
			}
		}

		for( ChartGroup chartGroup : selectedGroups )
		{
			if( withReports2BeExported )
			{
				result.add( new TableStatisticsProviderImpl( loadTest, selected, chartGroup ) );
			}
			else
			{
				switch( chartGroup.getGroupType() )
				{
				case "Table" :
					result.add( new TableStatisticsProviderImpl( loadTest, selected, chartGroup ) );
					break;
				case "Graph" :
					result.add( new ChartStatisticsProviderImpl( loadTest, selected, chartGroup ) );
					break;
				}
			}
		}

		return result;
	}

}
