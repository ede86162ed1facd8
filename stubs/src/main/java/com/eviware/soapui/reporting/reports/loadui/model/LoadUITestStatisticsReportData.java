// Stand-in for the host application's LoadUITestStatisticsReportData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUITestStatisticsReportData
{
	public LoadUITestStatisticsReportData()
	{
	}
	public void setStatistics( Object arg0 ) { }
	public void setStatisticsData( com.eviware.soapui.reporting.reports.loadui.model.LoadUITestStatisticsData arg0 ) { }
}
