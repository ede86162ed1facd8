// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): draws a point as a filled disc or box of the style's size and colour.
package com.jidesoft.chart.render;

import java.awt.Graphics2D;

import com.jidesoft.chart.PointShape;
import com.jidesoft.chart.style.ChartStyle;

public class DefaultPointRenderer implements PointRenderer
{
	@Override
	public void renderPoint( Graphics2D g, int x, int y, ChartStyle style )
	{
		int size = style.getPointSize();
		g.setPaint( style.getPointColor() );
		if( style.getPointShape() == PointShape.BOX )
			g.fillRect( x - size / 2, y - size / 2, size, size );
		else
			g.fillOval( x - size / 2, y - size / 2, size, size );
	}
}
