// Stand-in for the host application's LoadUITestStatisticsData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUITestStatisticsData
{
	public LoadUITestStatisticsData()
	{
	}
	public void setRunName( String arg0 ) { }
}
