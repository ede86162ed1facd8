// Stand-in for the host application's LoadUICompareRunsReportData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUICompareRunsReportData
{
	public LoadUICompareRunsReportData()
	{
	}
	public void setCompareRuns( com.eviware.soapui.reporting.reports.loadui.model.LoadUICompareRunsData arg0 ) { }
}
