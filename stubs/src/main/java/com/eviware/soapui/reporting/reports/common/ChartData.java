// Stand-in for the host application's ChartData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.common;

public class ChartData
{
	public ChartData()
	{
	}
	public void setTitle( String arg0 ) { }
	public void setChartGenerator( Object arg0 ) { }
	public interface ChartGenerator
	{
	}
	public interface PointData
	{
		public static final Object xValue = null;
		public static final Object yValue = null;
	}
}
