// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): how a series is drawn (lines, points, bars; colours, widths, stroke, point shape).
package com.jidesoft.chart.style;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;

import com.jidesoft.chart.PointShape;

public class ChartStyle
{
	private Color lineColor = Color.BLACK;
	private Paint pointColor = Color.BLACK;
	private Paint barPaint = Color.BLACK;
	private int lineWidth = 1;
	private Stroke lineStroke;
	private int pointSize = 4;
	private int barWidth = 20;
	private boolean linesVisible = true;
	private boolean pointsVisible = false;
	private boolean barsVisible = false;
	private PointShape pointShape = PointShape.DISC;

	public ChartStyle()
	{
	}

	public ChartStyle( Color color )
	{
		setColor( color );
	}

	public ChartStyle( Color color, PointShape shape )
	{
		this( color );
		this.pointShape = shape;
		this.pointsVisible = true;
	}

	public ChartStyle( Color color, boolean pointsVisible, boolean linesVisible )
	{
		this( color );
		this.pointsVisible = pointsVisible;
		this.linesVisible = linesVisible;
	}

	private void setColor( Color color )
	{
		lineColor = color;
		pointColor = color;
		barPaint = color;
	}

	public Color getLineColor() { return lineColor; }
	public void setLineColor( Color lineColor ) { this.lineColor = lineColor; }
	public Paint getPointColor() { return pointColor; }
	public void setPointColor( Paint pointColor ) { this.pointColor = pointColor; }
	public Paint getBarPaint() { return barPaint; }
	public void setBarPaint( Paint barPaint ) { this.barPaint = barPaint; }
	public void setLineWidth( int lineWidth ) { this.lineWidth = lineWidth; }
	public void setLineStroke( Stroke lineStroke ) { this.lineStroke = lineStroke; }
	public Stroke getLineStroke() { return lineStroke != null ? lineStroke : new BasicStroke( lineWidth ); }
	public int getPointSize() { return pointSize; }
	public void setPointSize( int pointSize ) { this.pointSize = pointSize; }
	public int getBarWidth() { return barWidth; }
	public void setBarWidth( int barWidth ) { this.barWidth = barWidth; }
	public boolean isLinesVisible() { return linesVisible; }
	public void setLinesVisible( boolean linesVisible ) { this.linesVisible = linesVisible; }
	public boolean isPointsVisible() { return pointsVisible; }
	public void setPointsVisible( boolean pointsVisible ) { this.pointsVisible = pointsVisible; }
	public boolean isBarsVisible() { return barsVisible; }
	public void setBarsVisible( boolean barsVisible ) { this.barsVisible = barsVisible; }
	public PointShape getPointShape() { return pointShape; }
}
