// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): which side of the plot an axis is drawn on.
package com.jidesoft.chart.axis;

public enum AxisPlacement
{
	LEADING, TRAILING
}
