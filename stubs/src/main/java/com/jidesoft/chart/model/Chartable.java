// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): a point of a chart model (x and y positions).
package com.jidesoft.chart.model;

import com.jidesoft.range.Positionable;

public interface Chartable
{
	Positionable getX();

	Positionable getY();
}
