// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): draws a point as a shaded ball.
package com.jidesoft.chart.render;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RadialGradientPaint;

import com.jidesoft.chart.style.ChartStyle;

public class SphericalPointRenderer implements PointRenderer
{
	@Override
	public void renderPoint( Graphics2D g, int x, int y, ChartStyle style )
	{
		int size = Math.max( 2, style.getPointSize() );
		Color color = style.getPointColor() instanceof Color ? ( Color )style.getPointColor() : Color.GRAY;
		g.setPaint( new RadialGradientPaint( x - size / 4f, y - size / 4f, size / 2f + 0.5f, new float[] { 0f, 1f },
				new Color[] { color.brighter(), color.darker() } ) );
		g.fillOval( x - size / 2, y - size / 2, size, size );
	}
}
