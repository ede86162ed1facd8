// Stand-in for the host application's LoadUITestStatisticsReportData (plain: the members our code calls; set values are kept).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUITestStatisticsReportData
{
	private Object statistics;
	private com.eviware.soapui.reporting.reports.loadui.model.LoadUITestStatisticsData statisticsData;
	public LoadUITestStatisticsReportData()
	{
	}
	public void setStatistics( Object arg0 ) { this.statistics = arg0; }
	public Object getStatistics() { return statistics; }
	public void setStatisticsData( com.eviware.soapui.reporting.reports.loadui.model.LoadUITestStatisticsData arg0 ) { this.statisticsData = arg0; }
	public com.eviware.soapui.reporting.reports.loadui.model.LoadUITestStatisticsData getStatisticsData() { return statisticsData; }
}
