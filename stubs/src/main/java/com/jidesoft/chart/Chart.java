// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): a chart component. It draws each
// model as lines (and points or bars, as its style says) over the x axis and the model's y axis
// (the chart's y axis unless the model was added with its own), with a frame, grid and axis labels;
// with ChartType.PIE it draws the y values of the first model as pie slices.
package com.jidesoft.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.model.Highlight;
import com.jidesoft.chart.render.DefaultPointRenderer;
import com.jidesoft.chart.render.PointRenderer;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.NumericRange;

public class Chart extends JPanel
{
	private static final int MARGIN = 30;

	private final List<ChartModel> models = new ArrayList<>();
	private final Map<ChartModel, ChartStyle> styles = new IdentityHashMap<>();
	private final Map<ChartModel, Axis> modelAxes = new IdentityHashMap<>();
	private final Map<Highlight, ChartStyle> highlightStyles = new IdentityHashMap<>();
	private final List<Axis> extraYAxes = new ArrayList<>();
	private Axis xAxis = new Axis( new NumericRange( 0, 10 ) );
	private Axis yAxis = new Axis( new NumericRange( 0, 10 ) );
	private Color chartBackground = Color.WHITE;
	private Color axisColor = Color.GRAY;
	private Color gridColor = new Color( 0xE0E0E0 );
	private Color tickColor = Color.GRAY;
	private Color labelColor = Color.DARK_GRAY;
	private PointRenderer pointRenderer = new DefaultPointRenderer();
	private ChartType chartType = ChartType.XY;
	private boolean autoRanging = false;
	private DefaultAutoRanger autoRanger;
	private Chartable currentPoint;

	public Chart()
	{
		setOpaque( true );
		addMouseMotionListener( new MouseMotionAdapter()
		{
			@Override
			public void mouseMoved( MouseEvent e )
			{
				currentPoint = nearestPoint( e.getPoint() );
			}
		} );
	}

	public Chart( Dimension size )
	{
		this();
		setSize( size );
		setPreferredSize( size );
	}

	public void setChartBackground( Color color ) { chartBackground = color; repaint(); }
	public void setAxisColor( Color color ) { axisColor = color; }
	public void setGridColor( Color color ) { gridColor = color; }
	public void setTickColor( Color color ) { tickColor = color; }
	public void setLabelColor( Color color ) { labelColor = color; }
	/**
	 * The flag is ignored in this stub, which never animates, unlike JIDE Charts, where the chart
	 * animates as it is first shown.
	 */
	public void setAnimateOnShow( boolean animate ) { }
	public void setPointRenderer( PointRenderer renderer ) { pointRenderer = renderer; }
	public void setChartType( ChartType chartType ) { this.chartType = chartType; repaint(); }
	public void setAutoRanging( boolean autoRanging ) { this.autoRanging = autoRanging; }
	public void setAutoRanger( DefaultAutoRanger autoRanger ) { this.autoRanger = autoRanger; autoRanging = true; }

	public Axis getXAxis() { return xAxis; }
	public void setXAxis( Axis axis ) { xAxis = axis; repaint(); }
	public Axis getYAxis() { return yAxis; }
	public void setYAxis( Axis axis ) { yAxis = axis; repaint(); }
	public void addYAxis( Axis axis ) { extraYAxes.add( axis ); }

	public void addModel( ChartModel model )
	{
		addModel( model, new ChartStyle() );
	}

	public void addModel( ChartModel model, ChartStyle style )
	{
		models.add( model );
		styles.put( model, style );
		model.addChangeListener( this::modelChanged );
		modelChanged();
	}

	public void addModel( ChartModel model, Axis axis )
	{
		addModel( model );
		modelAxes.put( model, axis );
	}

	public void removeModel( ChartModel model )
	{
		models.remove( model );
		styles.remove( model );
		modelAxes.remove( model );
		modelChanged();
	}

	public ChartModel getModel( String name )
	{
		for( ChartModel model : models )
			if( model.getName() != null && model.getName().equals( name ) )
				return model;
		return null;
	}

	public ChartStyle getStyle( ChartModel model ) { return styles.get( model ); }
	public void setStyle( ChartModel model, ChartStyle style ) { styles.put( model, style ); repaint(); }
	public void setHighlightStyle( Highlight highlight, ChartStyle style ) { highlightStyles.put( highlight, style ); }

	/** The point nearest to the mouse (within a few pixels), or null. */
	public Chartable getCurrentChartPoint()
	{
		return currentPoint;
	}

	private void modelChanged()
	{
		if( SwingUtilities.isEventDispatchThread() )
			repaint();
		else
			SwingUtilities.invokeLater( this::repaint );
	}

	private NumericRange xRange()
	{
		NumericRange range = xAxis.getRange();
		if( autoRanging && xAxis.getCategories() == null )
		{
			double max = range.maximum();
			for( ChartModel model : models )
				for( Chartable p : model.getPoints() )
					max = Math.max( max, p.getX().position() );
			return new NumericRange( autoRanger != null && autoRanger.getXMin() != null ? autoRanger.getXMin() : range.minimum(), max );
		}
		return range;
	}

	private NumericRange yRange( Axis axis )
	{
		NumericRange range = axis.getRange();
		if( autoRanging )
		{
			double max = range.maximum();
			for( ChartModel model : models )
				for( Chartable p : model.getPoints() )
					max = Math.max( max, p.getY().position() );
			return new NumericRange( autoRanger != null && autoRanger.getYMin() != null ? autoRanger.getYMin() : range.minimum(), max );
		}
		return range;
	}

	private int toX( double x, NumericRange range, int left, int width )
	{
		double size = range.maximum() - range.minimum();
		return left + ( int )Math.round( size <= 0 ? 0 : ( x - range.minimum() ) * width / size );
	}

	private int toY( double y, NumericRange range, int top, int height )
	{
		double size = range.maximum() - range.minimum();
		return top + height - ( int )Math.round( size <= 0 ? 0 : ( y - range.minimum() ) * height / size );
	}

	private Chartable nearestPoint( Point mouse )
	{
		int left = MARGIN, top = MARGIN / 2, width = getWidth() - 2 * MARGIN, height = getHeight() - MARGIN - MARGIN / 2;
		NumericRange xr = xRange();
		Chartable best = null;
		double bestDistance = 8;
		for( ChartModel model : models )
		{
			NumericRange yr = yRange( axisOf( model ) );
			for( Chartable p : model.getPoints() )
			{
				double d = mouse.distance( toX( p.getX().position(), xr, left, width ), toY( p.getY().position(), yr, top, height ) );
				if( d < bestDistance )
				{
					bestDistance = d;
					best = p;
				}
			}
		}
		return best;
	}

	private Axis axisOf( ChartModel model )
	{
		Axis axis = modelAxes.get( model );
		return axis != null ? axis : yAxis;
	}

	@Override
	protected void paintComponent( Graphics graphics )
	{
		super.paintComponent( graphics );
		Graphics2D g = ( Graphics2D )graphics.create();
		g.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		int left = MARGIN, top = MARGIN / 2, width = getWidth() - 2 * MARGIN, height = getHeight() - MARGIN - MARGIN / 2;
		if( width <= 0 || height <= 0 )
			return;
		g.setColor( chartBackground );
		g.fillRect( left, top, width, height );
		if( chartType == ChartType.PIE )
			paintPie( g, left, top, width, height );
		else
			paintXY( g, left, top, width, height );
		g.dispose();
	}

	private void paintXY( Graphics2D g, int left, int top, int width, int height )
	{
		NumericRange xr = xRange();
		g.setColor( gridColor );
		for( int i = 1; i < 5; i++ )
			g.drawLine( left, top + i * height / 5, left + width, top + i * height / 5 );
		g.setColor( axisColor );
		g.drawRect( left, top, width, height );
		Font font = xAxis.getTickFont() != null ? xAxis.getTickFont() : getFont();
		if( font != null )
			g.setFont( font.deriveFont( Math.max( 9f, font.getSize2D() * 0.9f ) ) );
		g.setColor( tickColor );
		if( xAxis.isVisible() && xAxis.getCategories() == null )
			for( int i = 0; i <= 4; i++ )
			{
				double value = xr.minimum() + ( xr.maximum() - xr.minimum() ) * i / 4;
				g.drawString( format( value ), left + i * width / 4 - 8, top + height + 14 );
			}
		if( yAxis.isVisible() )
		{
			NumericRange yr = yRange( yAxis );
			for( int i = 0; i <= 4; i++ )
				g.drawString( format( yr.minimum() + ( yr.maximum() - yr.minimum() ) * i / 4 ), 2, top + height - i * height / 4 + 4 );
		}
		g.setColor( labelColor );
		if( xAxis.getLabel() != null )
			g.drawString( xAxis.getLabel(), left + width / 2, top + height + 28 );
		for( ChartModel model : models )
		{
			ChartStyle style = styles.get( model );
			if( style == null )
				continue;
			NumericRange yr = yRange( axisOf( model ) );
			List<Chartable> points = model.getPoints();
			int prevX = 0, prevY = 0;
			for( int i = 0; i < points.size(); i++ )
			{
				Chartable p = points.get( i );
				int x = toX( p.getX().position(), xr, left, width );
				int y = toY( p.getY().position(), yr, top, height );
				ChartStyle pointStyle = style;
				if( p instanceof ChartPoint && ( ( ChartPoint )p ).getHighlight() != null
						&& highlightStyles.containsKey( ( ( ChartPoint )p ).getHighlight() ) )
					pointStyle = highlightStyles.get( ( ( ChartPoint )p ).getHighlight() );
				if( pointStyle.isBarsVisible() )
				{
					g.setPaint( pointStyle.getBarPaint() );
					int barWidth = Math.min( pointStyle.getBarWidth(), Math.max( 4, width / ( points.size() * 2 + 1 ) ) );
					g.fillRect( x - barWidth / 2, y, barWidth, top + height - y );
				}
				if( style.isLinesVisible() && i > 0 )
				{
					g.setColor( style.getLineColor() );
					g.setStroke( style.getLineStroke() );
					g.drawLine( prevX, prevY, x, y );
					g.setStroke( new BasicStroke( 1 ) );
				}
				if( pointStyle.isPointsVisible() )
					pointRenderer.renderPoint( g, x, y, pointStyle );
				prevX = x;
				prevY = y;
			}
		}
	}

	private void paintPie( Graphics2D g, int left, int top, int width, int height )
	{
		if( models.isEmpty() )
			return;
		List<Chartable> points = models.get( 0 ).getPoints();
		double total = 0;
		for( Chartable p : points )
			total += Math.max( 0, p.getY().position() );
		if( total <= 0 )
			return;
		int size = Math.min( width, height ) - 10;
		int x = left + ( width - size ) / 2, y = top + ( height - size ) / 2;
		double start = 90;
		for( Chartable p : points )
		{
			double extent = 360 * Math.max( 0, p.getY().position() ) / total;
			ChartStyle style = styles.get( models.get( 0 ) );
			if( p instanceof ChartPoint && highlightStyles.containsKey( ( ( ChartPoint )p ).getHighlight() ) )
				style = highlightStyles.get( ( ( ChartPoint )p ).getHighlight() );
			g.setPaint( style.getBarPaint() );
			g.fillArc( x, y, size, size, ( int )Math.round( start ), ( int )Math.round( extent ) );
			start += extent;
		}
	}

	private static String format( double value )
	{
		return Math.abs( value - Math.rint( value ) ) < 1e-9 ? String.valueOf( ( long )Math.rint( value ) ) : String.format( "%.1f", value );
	}
}
