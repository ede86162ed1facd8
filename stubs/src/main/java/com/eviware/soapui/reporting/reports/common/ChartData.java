// Stand-in for the host application's ChartData (plain: the members our code calls; set values are kept).
package com.eviware.soapui.reporting.reports.common;

public class ChartData
{
	private String title;
	private Object chartGenerator;
	public ChartData()
	{
	}
	public void setTitle( String arg0 ) { this.title = arg0; }
	public String getTitle() { return title; }
	public void setChartGenerator( Object arg0 ) { this.chartGenerator = arg0; }
	public Object getChartGenerator() { return chartGenerator; }
	public interface ChartGenerator
	{
	}
	public interface PointData
	{
		public static final Object xValue = null;
		public static final Object yValue = null;
	}
}
