/*
 * Renders report statistics as chart images: line charts with one Y axis per statistic and a
 * caption legend under the chart, plus pie, bar and scatter charts. It also builds table models
 * and statistics providers for chart groups. For a line chart, the execution-based getChartImage
 * collects the statistics of a group's line segments and reads each one over the whole execution.
 * It converts the data into ReportStatistic arrays and passes them to the list overload, which
 * lays out the legend first so the chart gets only the height that remains. Each image method
 * paints a white BufferedImage, prints its chart into it and disposes the graphics.
 * getStatisticsProviders picks chart groups by label or by type and wraps each one in a chart or
 * table provider.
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

public class StatisticsReportUtils {
	private static final MessageSupport messages = MessageSupport.getMessages( StatisticsReportUtils.class );
	private static final Logger log = LoggerFactory.getLogger(StatisticsReportUtils.class);

    public static final Color POSITIVE_COLOR = new Color(60, 179, 113); // MediumSeaGreen
    public static final Color NEGATIVE_COLOR = new Color(178, 34, 34); // FireBrick
    public static final Color INDEPENDENT_COLOR = new Color(65, 105, 225); // RoyalBlue

    /**
     * Returns the length of the longest data array, or 0 for an empty list. getChartImage uses it
     * as the X range when no time value is above zero.
     */
    private static int calculatePointsCount( final List<ReportStatistic> reportStatistics) {
        int result = 0;
        for ( final ReportStatistic reportStatistic : reportStatistics ) {
            if ( reportStatistic.getData().length > result ) {
                result = reportStatistic.getData().length;
            }
        }
        return result;
    }

    /**
     * Starts from zero, so only positive samples can raise the result. A statistic whose samples
     * are all zero or negative, or which has no samples, gets 1, so its Y axis from 0 to this
     * value never has zero width.
     */
    private static double calculateMaxValue( final ReportStatistic reportStatistic ) {
        double result = 0;
        for ( final long pointData : reportStatistic.getData() ) {
            if ( pointData > result ) {
                result = pointData;
            }
        }
        if ( result == 0.0 ) {
            result = 1.;
        }
        return result;
    }

    /**
     * Legend text uses this font at size 14.
     */
    private static Font getDefaultFont( final int size ) {
        return new Font("Tahoma", Font.PLAIN, size);
    }

	/**
	 * Only a LineChartView gives statistics, and only through its LineSegment segments. Any other
	 * view ends in a chart with no series, though the image is still drawn.
	 */
	public static Image getChartImage( final LoadTestFacade loadTest, final ChartGroup chartGroup,
			final Execution execution, final int width, final int height ) {

		List<Statistic> statistics = new ArrayList<>();
		final ChartView chartView = chartGroup.getChartView();
		if ( chartView instanceof LineChartView ) {
			for ( final Segment segment : ( (LineChartView) chartView ).getSegments() ) {
				if ( segment instanceof LineSegment ) {
					statistics.add( ( (LineSegment) segment ).getStatistic() );
				}
			}
		}

		// i counts only the statistics that produced data, so default colours are given out one
		// after another with no gaps for skipped ones.
		int i = 0;
		final List<ReportStatistic> reportStatistics = new ArrayList<>();
		for ( final Statistic statistic : statistics ) {

			// The length comes from the execution, not the statistic, so a length of zero or less
			// skips every statistic.
			final long statisticDuration = execution.getLength();
			if ( statisticDuration > 0 && statistic != null ) {

				final Iterable<DataPoint> statisticData = statistic.getPeriod( 
						0, statisticDuration, 0, execution );

				Iterator<DataPoint> iterator = null;
				if ( statisticData != null ) {
					iterator = statisticData.iterator();
				}
				if ( iterator != null ) {
					// Copying the iterator into a list gives the size needed for the two arrays.
					final List<DataPoint> periodData = new ArrayList<>( IteratorUtils.toList( iterator ) );

					final long[] periodXData = new long[periodData.size()];
					final long[] periodYData = new long[periodData.size()];

					for ( int u = 0; u < periodData.size(); u++ ) {
						final DataPoint point = periodData.get( u );
						// Integer division by 1000, so 2500 and 2999 both become 2. Several
						// samples can share one X value; the list overload keeps only the first of
						// them.
						periodXData[u] = point.getTimestamp() / 1000;
						// Values are cut to whole numbers: 3.9 becomes 3 and -3.9 becomes -3.
						periodYData[u] = point.getValue().longValue();
					}

					// The caption comes from the facade and the colour index is the count of
					// statistics accepted so far.
					reportStatistics.add( new ReportStatistic( loadTest.getStatisticName( statistic ),
							ColorUtil.getDefaultColor( i ), periodYData, periodXData ) );

					i++;
				}
			}
		}
		return getChartImage( reportStatistics, width, height );
	}

	/**
	 * Draws the given statistics as lines over a shared numeric X axis, with their legend painted
	 * under the chart area.
	 */
	public static Image getChartImage( final List<ReportStatistic> reportStatistics, final int width, final int height ) {

		LegendData legendData = new LegendData( width, height );
		legendData.generateLegendFromStatistics( reportStatistics );
		// The legend's height must be known before the chart is sized. For example, a 400 pixel
		// image with a 30 pixel legend gives a 370 pixel chart.
		int chartHeight = height - legendData.legendHeight;

		final Chart chart = new Chart( new Dimension( width, chartHeight ) );
		chart.setAnimateOnShow( false );
		chart.setBackground( Color.white );

		double maxXValue = 0;
		int axisNumber = 0;
		for ( final ReportStatistic reportStatistic : reportStatistics ) {
			// Each statistic gets its own axis from 0 to its maximum, so series of very different
			// sizes each fill the plot height.
			final Axis yAxis = new NumericAxis( 0, calculateMaxValue( reportStatistic ) );
			final String caption = reportStatistic.getCaption();
			yAxis.setLabel( new AutoPositionedLabel( caption ) );
			// Odd indexes (the second, fourth and so on) go on the trailing side, so axes
			// alternate between the two sides.
			if ( axisNumber % 2 == 1 ) {
				yAxis.setPlacement( AxisPlacement.TRAILING );
			}
			if ( axisNumber == 0 ) {
				chart.setYAxis( yAxis );
			} else {
				// following Y axes must use addYAxis(axis) method
				chart.addYAxis( yAxis );
			}
			final DefaultChartModel model = new DefaultChartModel();
			// only the first sample of each time stamp is added to the model
			long xLast = -1;
			// A point is kept only when its time is above the last kept time, so earlier times
			// that come late are dropped as well. Times 1,1,2,1,3 keep the samples at indexes 0, 2
			// and 4. xLast starts at -1 so a time of 0 is kept.
			for (int y = 0; y < reportStatistic.getData().length; y++ )
			{
			  final long x = reportStatistic.getTime()[y];
			  if (x > xLast)
			  {
				model.addPoint( x, reportStatistic.getData()[y] );
				xLast = x;
			  }

			  // Counted for every sample of every statistic, kept or not, so the shared X axis
			  // reaches the latest second of any series.
			  maxXValue = Math.max(maxXValue, x);
			}

			final ChartStyle style = new ChartStyle( reportStatistic.getColor() );
			style.setLinesVisible( true );
			style.setLineWidth( 3 );
			chart.addModel( model, yAxis );
			chart.setStyle( model, style );
			axisNumber++;
		}
		// If every time is 0, the longest point count becomes the X range. With no statistics at
		// all the range stays 0 to 0.
		if ( maxXValue == 0 ) {
			maxXValue = calculatePointsCount( reportStatistics );
		}
		// The X axis is set after all models are added because its upper bound depends on every
		// statistic.
		chart.setXAxis( new NumericAxis( 0, maxXValue ) );

		// Draw image
		BufferedImage bi = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
		Graphics g = bi.getGraphics();
		g.setColor( Color.white );
		g.fillRect( 0, 0, bi.getWidth(), bi.getHeight() );
		chart.print( g );
		g.drawImage( legendData.legendImage, 0, chartHeight, null );
		g.dispose();

		return bi;
	}


    /**
     * Wraps the single execution in a list and uses the same table model as the list overload.
     */
    public static DefaultTableModel getTableModel(final LoadTestFacade loadTest,
                                                  final ChartGroup chartGroup,
                                                  final Execution execution) {
        List<Execution> executions = new ArrayList<>();
        executions.add( execution );
        return new StatisticsDataTableModel( loadTest, chartGroup, executions );
    }

    public static DefaultTableModel getTableModel(final LoadTestFacade loadTest,
                                                  final ChartGroup chartGroup,
                                                  final List<Execution> executions) {
        return new StatisticsDataTableModel( loadTest, chartGroup, executions );
    }

    /**
     * Builds a two-slice pie: the first title and ratio are painted in POSITIVE_COLOR and the
     * second in NEGATIVE_COLOR, each through a highlight on its point.
     */
    public static Image getPieImage( final int width, final int height, final String title1, final float successRatio,
			final String title2, final float failureRatio ) {
		final Chart chart = new Chart( new Dimension( width, height ) );
		chart.setAnimateOnShow( false );
		chart.setBackground( Color.white );

		final ChartCategory success = new ChartCategory( title1 );
		final ChartCategory fail = new ChartCategory( title2 );

		final CategoryRange range = new CategoryRange();
		// The category order here is the order of the slices and of the X axis.
		range.add( success ).add( fail );

		final CategoryAxis xAxis = new CategoryAxis( range, "" );
		chart.setXAxis( xAxis );
		final Axis yAxis = new Axis( new NumericRange( 0, failureRatio ), "Sales" );
		chart.setYAxis( yAxis );

		final DefaultChartModel model = new DefaultChartModel( "" );

		final ChartPoint successPoint = new ChartPoint( success, successRatio );
		final ChartPoint failPoint = new ChartPoint( fail, failureRatio );
		model.addPoint( successPoint ).addPoint( failPoint );

		final Highlight successHighlight = new Highlight( title1 );
		final Highlight failureHighlight = new Highlight( title2 );

		successPoint.setHighlight( successHighlight );
		failPoint.setHighlight( failureHighlight );

		// The highlight styles give each slice its own colour over the blue model style.
		chart.setHighlightStyle( successHighlight, new ChartStyle( POSITIVE_COLOR ) );
		chart.setHighlightStyle( failureHighlight, new ChartStyle( NEGATIVE_COLOR ) );

		chart.setChartType( ChartType.PIE );
		final ChartStyle style = new ChartStyle( Color.blue );
		style.setLinesVisible( false );
		style.setPointsVisible( false );
		style.setBarsVisible( true );
		chart.addModel( model, style );

		final BufferedImage bi = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
		final Graphics g = bi.getGraphics();
		g.setColor( Color.white );
		g.fillRect( 0, 0, bi.getWidth(), bi.getHeight() );
		// Of the image methods shown, only this one activates the license before printing.
		JideLicenseUtil.activateLicense();
		chart.print( g );
		g.dispose();

		return bi;
	}

	/**
	 * Draws three bars by category. The first is painted in NEGATIVE_COLOR, the second in
	 * POSITIVE_COLOR and the third in INDEPENDENT_COLOR, each through its own highlight.
	 */
	public static Image getBarImage( final int width, final int height, final String item1, final float val1,
			final String item2, final float val2,
			final String item3, final float val3 ) {

		final Chart chart = new Chart( new Dimension( width, height ) );
		chart.setAnimateOnShow( false );
		chart.setBackground( Color.white );
		chart.setAutoRanging( true );
		chart.setAutoRanger( new DefaultAutoRanger( null, 0D, null, null ) );

		// The Y axis label is a single space, not a caption.
		chart.getYAxis().setLabel( " " );

		final ChartCategory categoryItem1 = new ChartCategory( item1 );
		final ChartCategory categoryItem2 = new ChartCategory( item2 );
		final ChartCategory categoryItem3 = new ChartCategory( item3 );

		final CategoryRange range = new CategoryRange();
		range.add( categoryItem1 ).add( categoryItem2 ).add( categoryItem3 );

		final CategoryAxis xAxis = new CategoryAxis( range, "" );

		chart.setXAxis( xAxis );

		final DefaultChartModel model = new DefaultChartModel( "" );

		final Highlight highlightItem1 = new Highlight( item1 );
		final Highlight highlightItem2 = new Highlight( item2 );
		final Highlight highlightItem3 = new Highlight( item3 );

		final ChartPoint item1Point = new ChartPoint( categoryItem1, val1, highlightItem1 );
		final ChartPoint item2Point = new ChartPoint( categoryItem2, val2, highlightItem2 );
		final ChartPoint item3Point = new ChartPoint( categoryItem3, val3, highlightItem3 );

		model.addPoint( item1Point ).addPoint( item2Point ).addPoint( item3Point );

		item1Point.setHighlight( highlightItem1 );
		item2Point.setHighlight( highlightItem2 );
		item3Point.setHighlight( highlightItem3 );

		// Each bar's colour comes from its highlight style, not from the blue model style below.
		chart.setHighlightStyle( highlightItem1, barStyle( NEGATIVE_COLOR ) );
		chart.setHighlightStyle( highlightItem2, barStyle( POSITIVE_COLOR ) );
		chart.setHighlightStyle( highlightItem3, barStyle( INDEPENDENT_COLOR ) );

		final ChartStyle style = new ChartStyle( Color.blue );
		style.setLinesVisible( false );
		style.setPointsVisible( false );
		style.setBarsVisible( true );
		// Every bar is 50 wide whatever the image width.
		style.setBarWidth( 50 );
		chart.addModel( model, style );

		final BufferedImage bi = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
		final Graphics g = bi.getGraphics();
		g.setColor( Color.white );
		g.fillRect( 0, 0, bi.getWidth(), bi.getHeight() );
		chart.print( g );
		g.dispose();

		return bi;
	}

	/**
	 * Returns a style that shows only bars, filled with the given paint, so a highlighted point
	 * draws as a bar of that colour.
	 */
	private static ChartStyle barStyle( final Paint color ) {
		final ChartStyle style = new ChartStyle();
		style.setBarsVisible( true );
		style.setBarPaint( color );
		return style;
	}

	/**
	 * Plots two lists of points against a category X axis built from both lists' times, with a
	 * two-entry legend under the chart. Positive points are green boxes and negative points are
	 * red discs.
	 */
	public static Image getScatterImage( int width, int height, String xAxisLabel, String yAxisLabel,
			String ItemOne, String ItemTwo, List<PointData> posData, List<PointData> negData ) {

		LegendData legendData = new LegendData( width, height );
		legendData.generateLegend( Arrays.asList( new LegendData.ChartAxis( ItemOne, POSITIVE_COLOR ),
				new LegendData.ChartAxis( ItemTwo, NEGATIVE_COLOR ) ) );
		// Same sizing as the line chart: the chart gets the image height minus the legend rows.
		int chartHeight = height - legendData.legendHeight;

		final Chart chart = new Chart( new Dimension( width, chartHeight ) );
		chart.setAnimateOnShow( false );
		chart.setBackground( Color.white );
		chart.setAutoRanging( true );
		chart.setAutoRanger( new DefaultAutoRanger( null, 0D, null, null ) );

		chart.getYAxis().setLabel(yAxisLabel);
		chart.getXAxis().setLabel(xAxisLabel);

		CategoryRange<String> range = new CategoryRange<>();
		// Categories follow the order returned by getNormalizedTimeLine. Each point's x value must
		// match one of these names to find its category.
		for( String timeLine : PointData.getNormalizedTimeLine( posData, negData, false ) ) {
			range.add( new ChartCategory<>( timeLine ) );
		}

		CategoryAxis xCategoryAxis = new CategoryAxis( range );
		chart.setXAxis( xCategoryAxis );

		addValueList( " ", posData, chart, range, POSITIVE_COLOR, PointShape.BOX );
		addValueList( "  ", negData, chart, range, NEGATIVE_COLOR, PointShape.DISC );

		BufferedImage resultImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = resultImage.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, resultImage.getWidth(), resultImage.getHeight());
		chart.print(g);
		g.drawImage( legendData.legendImage, 0, chartHeight, null );
		g.dispose();

		return resultImage;
	}

    /**
     * Adds one model with a point for each value, placed at the category whose name equals the
     * value's x. The style shows points of size 5 in the given colour and shape, with no lines or
     * bars.
     */
    private static void addValueList( String title, List<PointData> values, Chart chart, CategoryRange<String> range, Color color, PointShape shape) {
        DefaultChartModel model = new DefaultChartModel( title );
        for ( PointData pointData : values ) {
            model.addPoint( new ChartPoint( getCategoryByValue( range, pointData.getxValue() ), pointData.getyValue() ) );
        }
        final ChartStyle style = new ChartStyle( color, shape );
        style.setLinesVisible( false );
        style.setPointsVisible( true );
        style.setBarsVisible( false );
        style.setPointColor( color );
        style.setPointSize( 5 );
        chart.addModel( model, style );
    }

    /**
     * A linear search through the range by category name. It returns the first match, or null when
     * no name is equal. value must not be null, because equals is called on it.
     */
    private static Category<String> getCategoryByValue( CategoryRange<String> range, String value ) {
        for ( Category<String> category : range.getCategoryValues() ) {
            if ( value.equals( category.getName() ) ) {
                return category;
            }
        }
        return null;
    }

	/**
	 * Creates statistics providers for the named chart groups, or for all non-empty
	 * graph and table groups when no names are given.
	 */
	public static List<StatisticsProvider> getStatisticsProviders( final LoadTestFacade loadTest,
			final Execution execution, final String[] chartGroupNames, final boolean tableReportsOnly ) {

		final List<StatisticsProvider> statisticProviders = new ArrayList<>();
		// Chart groups are looked up among the children of the load test's statistics page.
		final StatisticsPage page = loadTest.getStatisticsPage();

		final List<ChartGroup> chartGroups = new ArrayList<>();

		// requested report for which Charts/Tables are required
		if ( chartGroupNames != null && chartGroupNames.length > 0 ) {
			// Each name is compared with group labels exactly and only the first match is taken. A
			// name repeated in the array adds that group again, and a name that matches nothing is
			// logged and skipped.
			for ( final String chartGroupName : chartGroupNames ) {
				boolean chartGroupFound = false;
				for ( final ChartGroup chartGroup : page.getChildren() ) {
					if ( chartGroup.getLabel().equals( chartGroupName ) ) {
						chartGroups.add( chartGroup );
						chartGroupFound = true;
						break;
					}
				}
				if ( !chartGroupFound ) {
					log.error( String.format( messages.get( "group.not.found" ), chartGroupName ) );
				}
			}
		} else {
			for ( final ChartGroup chartGroup : page.getChildren() ) {
				// With no names given, a group needs at least one child, a non-empty label and a
				// type of Graph or Table.
				if ( chartGroup.getChildCount() > 0 && !StringUtils.isNullOrEmpty( chartGroup.getLabel() ) ) {
					if ( chartGroup.getGroupType().equals( "Graph" ) || ( chartGroup.getGroupType().equals( "Table" ) ) ) {
						chartGroups.add( chartGroup );
					}
				}
			}
		}

		for ( final ChartGroup chartGroup : chartGroups ) {
			// In table-only mode every selected group becomes a table provider, including Graph
			// groups.
			if ( tableReportsOnly ) {
				statisticProviders.add( new TableStatisticsProviderImpl( loadTest, execution, chartGroup ) );
			} else {
				// resolving appropriate report generation for chart or table:
				switch ( chartGroup.getGroupType() ) {
				// Otherwise the type chooses the provider. A group named in the request whose type
				// is neither Graph nor Table gets no provider.
				case "Graph":
					statisticProviders.add( new ChartStatisticsProviderImpl( loadTest, execution, chartGroup ) );
					break;
				case "Table":
					statisticProviders.add( new TableStatisticsProviderImpl( loadTest, execution, chartGroup ) );
					break;
				}
			}
		}

		return statisticProviders;
	}

	/**
	 * Draws a legend of colour icons and captions into an image as wide as the target image.
	 * legendHeight is set only by generateLegend, so it reads 0 until that method has run.
	 */
	private static class LegendData {
		private int imageWidth;
		private int imageHeight;
        private int legendHeight;
		private BufferedImage legendImage;

		public LegendData( final int imageWidth, final int imageHeight ) {
			this.imageWidth = imageWidth;
			this.imageHeight = imageHeight;
		}

		/**
		 * Turns each statistic into a caption and colour pair, keeping the list order, so legend
		 * entries match the order of the series.
		 */
		public void generateLegendFromStatistics( List<ReportStatistic> reportStatistics ) {
			List<ChartAxis> axes = new ArrayList<>(reportStatistics.size());
			for (ReportStatistic reportStatistic : reportStatistics) {
				axes.add(new ChartAxis(reportStatistic.getCaption(), reportStatistic.getColor()));
			}
			generateLegend(axes);
		}

		public void generateLegend( List<ChartAxis> chartAxes ) {
            final int middleSpace = 5;
            final int widthBetweenLegend = 10;
			// The legend image is as tall as the whole target image. Drawn at chartHeight, only
			// its top legendHeight rows fall inside the target and the rest is clipped.
			legendImage = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);
			Graphics graphics = legendImage.getGraphics();
			graphics.setColor(Color.white);
			graphics.fillRect(0, 0, legendImage.getWidth(), legendImage.getHeight());
            graphics.setFont( getDefaultFont( 14 ) );

            int totalWidth = 0;
            for ( ChartAxis chartAxis : chartAxes ) {
                // This width counts each caption plus both gaps but not the icon. It is used only
                // to centre the first row.
                totalWidth += graphics.getFontMetrics().stringWidth( chartAxis.caption ) + middleSpace + widthBetweenLegend;
            }
            // With a 600 pixel image and 200 pixels of entries, left is 200. If the entries are
            // wider than the image, left becomes 0 and the rows wrap.
            int left = ( imageWidth - totalWidth ) / 2;
            if ( left < 0 ) {
                left = 0;
            }
            int top = 0;
            int textSize = graphics.getFontMetrics().getHeight();
            // Each row is the text height plus 5 pixels above and 5 below.
            int deltaHeight = textSize + middleSpace * 2;

            for ( ChartAxis chartAxis : chartAxes ) {
                String caption = chartAxis.caption;
                Icon icon = ColorUtil.getColorIcon( chartAxis.color );

                int oneLegendWidth = icon.getIconWidth() + middleSpace + graphics.getFontMetrics().stringWidth( caption );
                // Wraps to a new row when an entry would cross the right edge, unless it already
                // starts at 0. An entry wider than the image is then drawn alone on a row instead
                // of causing an endless wrap. Rows after a wrap start at 0 and are not centred.
                if ( left > 0 && left + oneLegendWidth > imageWidth ) {
                    left = 0;
                    top += deltaHeight;
                }
                // The icon sits 5 pixels below the row top, and the caption baseline is drawn at
                // the row top plus the text height.
                icon.paintIcon( null, graphics, left, top + middleSpace );
                left += icon.getIconWidth() + middleSpace;

                graphics.setColor( Color.black );
                graphics.drawString( caption, left, top + textSize );
                left += graphics.getFontMetrics().stringWidth( caption ) + widthBetweenLegend;

			}
            // The height covers up to the end of the last row. One row gives deltaHeight, and an
            // empty list also gives deltaHeight for an empty row.
            legendHeight = top + deltaHeight;
		}

		/**
		 * Pairs a caption with the colour its legend icon is painted in.
		 */
		public static class ChartAxis {
			private String caption;
			private Color color;

			public ChartAxis( final String caption, final Color color ) {
				this.caption = caption;
				this.color = color;
			}
		}
	}
}
