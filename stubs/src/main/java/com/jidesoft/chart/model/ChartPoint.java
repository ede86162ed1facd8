// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): a point with x and y positions and an optional highlight.
package com.jidesoft.chart.model;

import com.jidesoft.range.Positionable;

public class ChartPoint implements Chartable
{
	private final Positionable x;
	private final Positionable y;
	private Highlight highlight;

	public ChartPoint( double x, double y )
	{
		this( new RealPosition( x ), new RealPosition( y ) );
	}

	public ChartPoint( Positionable x, Positionable y )
	{
		this.x = x;
		this.y = y;
	}

	public ChartPoint( Positionable x, double y )
	{
		this( x, new RealPosition( y ) );
	}

	public ChartPoint( Positionable x, double y, Highlight highlight )
	{
		this( x, y );
		this.highlight = highlight;
	}

	@Override
	public Positionable getX()
	{
		return x;
	}

	@Override
	public Positionable getY()
	{
		return y;
	}

	public Highlight getHighlight()
	{
		return highlight;
	}

	public void setHighlight( Highlight highlight )
	{
		this.highlight = highlight;
	}
}
