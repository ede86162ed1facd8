// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): the shape drawn for a point.
package com.jidesoft.chart;

public enum PointShape
{
	DISC, BOX
}
