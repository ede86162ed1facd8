// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): draws one point of a series.
package com.jidesoft.chart.render;

import java.awt.Graphics2D;

import com.jidesoft.chart.style.ChartStyle;

public interface PointRenderer
{
	void renderPoint( Graphics2D g, int x, int y, ChartStyle style );
}
