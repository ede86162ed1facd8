/*
 * Renders statistics as report images and table models. The line-chart path reads each line
 * statistic of a chart group over the whole execution, packs the values and scaled timestamps into
 * ReportStatistic objects, and passes them to the list-based overload. That overload draws a
 * colour legend into a scratch image, plots one model per statistic (each on its own Y axis), then
 * composites the chart above the legend. The pie, bar and scatter builders each configure a chart
 * from fixed categories or a timeline and print it onto a white image. The table-model methods
 * only wrap StatisticsDataTableModel.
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
import com.eviware.soapui.reporting.reports.common.ChartData;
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
import java.util.List;

import javax.swing.Icon;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.collections.IteratorUtils;

/**
 * Builds chart images and table models for statistics reports.
 */
public class StatisticsReportUtils
{

	/**
	 * Returns the length of the longest data array, or 0 for an empty list; used as the X-axis
	 * upper bound when no timestamp exceeds zero.
	 */
	private static int calculatePointsCount( List<ReportStatistic> rss )
	{
		int pointsCount = 0;
		for( ReportStatistic statistic : rss )
		{
			if( statistic.getData().length > pointsCount )
				pointsCount = statistic.getData().length;
		}
		return pointsCount;
	}

	/**
	 * Scans for the largest value starting from 0, so negative values never raise it. A result of
	 * 0 becomes 1 so the Y axis is never a zero-width range: data {0, 0} gives an axis of 0..1.
	 */
	private static double calculateMaxValue( ReportStatistic rs )
	{
		double value = 0;
		for( long data : rs.getData() )
		{
			if( data > value )
				value = data;
		}
		if( value == 0 )
			value = 1;
		return value;
	}

	private static Font getDefaultFont( int fontSize )
	{
		return new Font( "Tahoma", Font.PLAIN, fontSize );
	}


	/**
	 * Only LineSegment entries of a LineChartView contribute; any other view type yields an empty
	 * statistic list and an empty chart.
	 */
	public static Image getChartImage( LoadTestFacade facade, ChartGroup chartGroup, Execution execution, int chartWidth, int chartHeight, boolean isRed )
	{
		ChartView model = chartGroup.getChartView();

		List<Statistic> statistics = new ArrayList<>();
		if( model instanceof LineChartView )
		{
			LineChartView lineChartView = (LineChartView)model;

			for( Segment segment : lineChartView.getSegments() )
			{
				if( segment instanceof LineSegment )
					statistics.add( ( (LineSegment)segment ).getStatistic() );
			}
		}

		// Colour index advances only when a statistic is actually added, so colours stay
		// consecutive among the plotted series.
		int s = 0;
		List<ReportStatistic> rStatistics = new ArrayList<>();
		for( Statistic statistic : statistics )
		{
			long executionLength = execution.getLength();
			// A non-positive execution length skips every statistic, because the length is the
			// same on each pass.
			if( executionLength > 0 )
			{
				List<DataPoint> dataPoints = new ArrayList<DataPoint>( IteratorUtils.toList( statistic.getPeriod( 0, executionLength, 0, execution ).iterator() ) );

				long[] data = new long[dataPoints.size()];
				long[] xAxis = new long[dataPoints.size()];
				for( int i = 0; i < dataPoints.size(); i++ )
				{
					DataPoint dataPoint = ( DataPoint )dataPoints.get( i );
					// Timestamps are divided by 1000 with integer division, so points within the
					// same thousand-unit window share an X value; the plotting loop later keeps
					// only the first of them.
					xAxis[i] = ( dataPoint.getTimestamp() / 1000 );
					data[i] = dataPoint.getValue().longValue();
				}
				String name = facade.getStatisticName( statistic );
				ReportStatistic rs = new ReportStatistic( name, ColorUtil.getDefaultColor( s++ ), data, xAxis );
				rStatistics.add( rs );
			}
		}

		return getChartImage( rStatistics, chartWidth, chartHeight );
	}

	/**
	 * The legend width and wrapping are computed with the 14-point font set here, so its metrics
	 * must match the drawing below. The legend is drawn into a full chartHeight image, but it is
	 * copied at graphHeight, so only its top legendHeight rows fall inside the result.
	 */
	public static Image getChartImage( List<ReportStatistic> rStatistics, int chartWidth, int chartHeight )
	{
		int iconTextGap = 5;
		int iconsGap = 10;

		BufferedImage legendImage = new BufferedImage( chartWidth, chartHeight, BufferedImage.TYPE_INT_RGB );
		Graphics g = legendImage.getGraphics();
		g.setColor( Color.white );
		g.fillRect( 0, 0, legendImage.getWidth(), legendImage.getHeight() );
		g.setFont( getDefaultFont( 14 ) );

		int captionWidth = 0;
		for( ReportStatistic statistic : rStatistics )
		{
			captionWidth += g.getFontMetrics().stringWidth( statistic.getCaption() ) + iconTextGap + iconsGap;
		}

		// Starts the legend centred when all captions fit; otherwise it starts at the left edge.
		// For example, width 600 and caption total 400 gives a padding of 100.
		int padding = ( chartWidth - captionWidth ) / 2;
		if( padding < 0 )
			padding = 0;

		// Draw the legend entries, starting a new row when an entry would overflow the width
		int y = 0;
		int rowHeight = g.getFontMetrics().getHeight();
		// Row step is the text height plus two icon gaps, i.e. rowHeight + 10.
		int yy = y + rowHeight + iconTextGap * 2;
		for( ReportStatistic statistic : rStatistics )
		{
			String text = statistic.getCaption();
			Icon icon = ColorUtil.getColorIcon( statistic.getColor() );
			int addedSpace = icon.getIconWidth() + iconTextGap + g.getFontMetrics().stringWidth( text );
			// Wrapping is checked only when padding > 0, so the first entry on a row is always
			// drawn there even if it is wider than the chart.
			if( ( padding > 0 ) && ( padding + addedSpace > chartWidth ) )
			{
				padding = 0;
				y += yy;
			}
			icon.paintIcon( null, g, padding, y + iconTextGap );
			padding += icon.getIconWidth() + iconTextGap;

			g.setColor( Color.black );
			g.drawString( text, padding, y + rowHeight );
			padding = padding + g.getFontMetrics().stringWidth( text ) + iconsGap;
		}
		// One row step is added after the last row, so a single-row legend is rowHeight + 10 high.
		int legendHeight = y + yy;

		int graphHeight = chartHeight - legendHeight;

		Chart chart = new Chart( new Dimension( chartWidth, graphHeight ) );
		chart.setAnimateOnShow( false );
		chart.setBackground( Color.white );

		double max = 0;
		int i = 0;
		for( ReportStatistic statistic : rStatistics )
		{
			// Each series gets its own Y axis scaled from 0 to its own maximum, so curves of
			// different magnitudes fill the height independently.
			Axis yAxis = new NumericAxis( 0, calculateMaxValue( statistic ) );

			String caption = statistic.getCaption();
			yAxis.setLabel( new AutoPositionedLabel( caption ) );
			// Odd-indexed axes go to the trailing side, alternating so adjacent axis labels do not
			// stack on one edge.
			if( i % 2 == 1 )
				yAxis.setPlacement( AxisPlacement.TRAILING );

			// The first axis replaces the chart's primary Y axis; later ones are added as extra
			// axes.
			if( i == 0 )
				chart.setYAxis( yAxis );
			else
				chart.addYAxis( yAxis );

			DefaultChartModel dataModel = new DefaultChartModel();

			long previousTimeStamp = -1;
			for( int j = 0; j < statistic.getData().length; j++ )
			{
				long timeStamp = statistic.getTime()[j];
				// Points whose timestamp does not exceed the previous one are dropped: times 3, 3,
				// 5 plot at 3 and 5, keeping the first value for 3. The max is still updated for
				// every timestamp.
				if( timeStamp > previousTimeStamp )
				{
					dataModel.addPoint( timeStamp, statistic.getData()[j] );
					previousTimeStamp = timeStamp;
				}
				max = Math.max( max, timeStamp );
			}

			ChartStyle chartStyle = new ChartStyle( statistic.getColor() );
			chartStyle.setLinesVisible( true );
			chartStyle.setLineWidth( 3 );

			chart.addModel( dataModel, yAxis );
			chart.setStyle( dataModel, chartStyle );

			i++;
		}
		// When no timestamp exceeded 0, the X axis falls back to the longest point count as its
		// upper bound.
		if( max == 0 )
			max = calculatePointsCount( rStatistics );
		chart.setXAxis( new NumericAxis( 0, max ) );

		BufferedImage image = new BufferedImage( chartWidth, graphHeight + legendHeight, BufferedImage.TYPE_INT_RGB );
		g = image.getGraphics();
		g.setColor( Color.white );
		g.fillRect( 0, 0, image.getWidth(), image.getHeight() );
		// The chart fills the top graphHeight pixels and the legend is placed directly below it.
		chart.print( g );
		g.drawImage( legendImage, 0, graphHeight, null );

		g.dispose();
		return image;
	}

	public static DefaultTableModel getTableModel( LoadTestFacade facade, ChartGroup chartGroup, Execution execution )
	{
		// Wraps the single execution in a list so the same table model serves one or many
		// executions.
		List<Execution> list = new ArrayList<Execution>();
		list.add( execution );
		return new StatisticsDataTableModel( facade, chartGroup, list );
	}

	public static DefaultTableModel getTableModel( LoadTestFacade facade, ChartGroup chartGroup, List<Execution> executions )
	{
		return new StatisticsDataTableModel( facade, chartGroup, executions );
	}

	/**
	 * Draws a two-slice pie: the first category is painted green and the second red via
	 * highlights. The Y axis is ranged 0..value2 and labelled "Sales".
	 */
	public static Image getPieImage( int chartWidth, int chartHeight, String category1, float value1, String category2, float value2 )
	{

		Chart chart = new Chart( new Dimension( chartWidth, chartHeight ) );
		chart.setAnimateOnShow( false );
		chart.setBackground( Color.white );

		ChartCategory red = new ChartCategory( category1 );
		ChartCategory green = new ChartCategory( category2 );

		CategoryRange range = new CategoryRange();
		// Category order here sets the order of the slices.
		range.add( red ).add( green );
		CategoryAxis axis = new CategoryAxis( range, "" );
		chart.setXAxis( axis );

		Axis yAxis = new Axis( new NumericRange( 0, value2 ), "Sales" );
		chart.setYAxis( yAxis );

		DefaultChartModel model = new DefaultChartModel( "" );
		ChartPoint p1 = new ChartPoint( red, value1 );
		ChartPoint p2 = new ChartPoint( green, value2 );

		model.addPoint( p1 ).addPoint( p2 );

		Highlight h1 = new Highlight( category1 );
		Highlight h2 = new Highlight( category2 );

		// Highlights link each point to the per-category style set on the chart below; the model
		// style's blue is overridden for highlighted points.
		p1.setHighlight( h1 );
		p2.setHighlight( h2 );

		chart.setHighlightStyle( h1, new ChartStyle( new Color( 0, 180, 50 ) ) );
		chart.setHighlightStyle( h2, new ChartStyle( new Color( 180, 0, 50 ) ) );

		chart.setChartType( ChartType.PIE );

		ChartStyle style = new ChartStyle( Color.blue );
		style.setLinesVisible( false );
		style.setPointsVisible( false );
		style.setBarsVisible( true );

		chart.addModel( model, style );

		BufferedImage image = new BufferedImage( chartWidth, chartHeight, BufferedImage.TYPE_INT_RGB );
		Graphics g = image.getGraphics();
		g.setColor( Color.white );
		g.fillRect( 0, 0, image.getWidth(), image.getHeight() );				
		chart.print( g );
		g.dispose();
		return image;
	}

	/**
	 * Draws three bars with fixed red, green and blue highlight colours, letting the auto-ranger
	 * size the Y axis. The Y label is a single space, so the axis has a label area but no text.
	 */
	public static Image getBarImage( int chartWidth, int chartHeight, String category1, float value1, String category2, float value2, String category3,
			float value3 )
	{
		Chart chart = new Chart( new Dimension( chartWidth, chartHeight ) );
		chart.setAnimateOnShow( false );
		chart.setBackground( Color.white );

		chart.setAutoRanging( true );
		chart.setAutoRanger( new DefaultAutoRanger( null, 0.0, null, null ) );
		chart.getYAxis().setLabel( " " );

		ChartCategory red = new ChartCategory( category1 );
		ChartCategory green = new ChartCategory( category2 );
		ChartCategory blue = new ChartCategory( category3 );

		CategoryRange range = new CategoryRange();
		range.add( red ).add( green ).add( blue );

		CategoryAxis axis = new CategoryAxis( range, "" );

		chart.setXAxis( axis );

		DefaultChartModel model = new DefaultChartModel( "" );
		Highlight h1 = new Highlight( category1 );
		Highlight h2 = new Highlight( category2 );
		Highlight h3 = new Highlight( category3 );

		// Highlights are passed both in the constructor and again through setHighlight below; each
		// point ends up with its own category highlight.
		ChartPoint p1 = new ChartPoint( red, value1, h1 );
		ChartPoint p2 = new ChartPoint( green, value2, h2 );
		ChartPoint p3 = new ChartPoint( blue, value3, h3 );

		model.addPoint( p1 ).addPoint( p2 ).addPoint( p3 );

		p1.setHighlight( h1 );
		p2.setHighlight( h2 );
		p3.setHighlight( h3 );

		chart.setHighlightStyle( h1, barStyle( new Color( 178, 34, 34 ) ) );
		chart.setHighlightStyle( h2, barStyle( new Color( 60, 179, 113 ) ) );
		chart.setHighlightStyle( h3, barStyle( new Color( 65, 105, 225 ) ) );

		ChartStyle style = new ChartStyle( Color.blue );
		style.setLinesVisible( false );
		style.setPointsVisible( false );
		style.setBarsVisible( true );
		style.setBarWidth( 50 );

		chart.addModel( model, style );

		BufferedImage image = new BufferedImage( chartWidth, chartHeight, BufferedImage.TYPE_INT_RGB );
		Graphics g = image.getGraphics();
		g.setColor( Color.white );
		g.fillRect( 0, 0, image.getWidth(), image.getHeight() );		
		chart.print( g );

		g.dispose();
		return image;
	}

	/**
	 * Builds a highlight style that only turns bars on and sets their paint, leaving every other
	 * attribute at the ChartStyle defaults.
	 */
	private static ChartStyle barStyle( Paint color )
	{
		ChartStyle style = new ChartStyle();
		style.setBarsVisible( true );
		style.setBarPaint( color );
		return style;
	}

	/**
	 * Plots errors as green boxes and failures as red discs against a shared category axis. The
	 * categories are the normalized timeline strings built from both lists.
	 */
	public static Image getScatterImage( int chartWidth, int chartHeight, String errorLabel, String failureLabel,
			List<ChartData.PointData> errors, List<ChartData.PointData> fails )
	{
		Chart chart = new Chart( new Dimension( chartWidth, chartHeight ) );
		chart.setAnimateOnShow( false );
		chart.setBackground( Color.white );

		chart.setAutoRanging( true );
		chart.setAutoRanger( new DefaultAutoRanger( null, 0.0, null, null ) );
		chart.getYAxis().setLabel( " " );

		CategoryRange range = new CategoryRange();
		ArrayList<String> timeLine = ChartData.PointData.getNormalizedTimeLine( errors, fails, false );
		for( String e : timeLine )
		{
			ChartCategory cc = new ChartCategory( e );
			range.add( cc );
		}

		CategoryAxis axis = new CategoryAxis( range );
		chart.setXAxis( axis );

		// The two model names differ only in space count, so each model has a distinct but blank
		// name.
		addValueList( " ", errors, chart, range, new Color( 0, 180, 50 ), PointShape.BOX );
		addValueList( "  ", fails, chart, range, new Color( 180, 0, 50 ), PointShape.DISC );

		BufferedImage image = new BufferedImage( chartWidth, chartHeight, BufferedImage.TYPE_INT_RGB );
		Graphics g = image.getGraphics();
		g.setColor( Color.white );
		g.fillRect( 0, 0, image.getWidth(), image.getHeight() );
		chart.print( g );
		g.dispose();
		return image;
	}

	/**
	 * Each point's X category is found by matching pd.xValue against the category names, so every
	 * xValue should appear in the timeline used to build the range.
	 */
	private static void addValueList( String name, List<ChartData.PointData> values, Chart chart, CategoryRange<String> range, Color color, PointShape shape )
	{
		DefaultChartModel model = new DefaultChartModel( name );
		for( ChartData.PointData pd : values )
		{
			ChartPoint point = new ChartPoint( getCategoryByValue( range, pd.xValue ), pd.yValue );
			model.addPoint( point );
		}
		ChartStyle style = new ChartStyle( color, shape );
		style.setLinesVisible( false );
		style.setPointsVisible( true );
		style.setBarsVisible( false );
		style.setPointColor( color );
		style.setPointSize( 5 );
		chart.addModel( model, style );
	}

	/**
	 * Linear search by name; returns null when nothing matches, and the value must be non-null
	 * because equals is called on it.
	 */
	@SuppressWarnings( "unchecked" )
	private static Category<String> getCategoryByValue( CategoryRange<String> range, String value )
	{
		for( Category<String> c : range.getCategoryValues() )
		{
			if( value.equals( c.getName() ) )
				return c;
		}
		return null;
	}
}
