// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): the kind of chart.
package com.jidesoft.chart;

public enum ChartType
{
	XY, PIE
}
