// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): fixed ends for auto-ranged axes (null = taken from the data).
package com.jidesoft.chart;

public class DefaultAutoRanger
{
	private final Double xMin;
	private final Double yMin;

	/**
	 * This stub drops xMax and yMax, unlike JIDE Charts, which keeps all four ends.
	 */
	public DefaultAutoRanger( Double xMin, Double yMin, Double xMax, Double yMax )
	{
		this.xMin = xMin;
		this.yMin = yMin;
	}

	public Double getXMin() { return xMin; }
	public Double getYMin() { return yMin; }
}
