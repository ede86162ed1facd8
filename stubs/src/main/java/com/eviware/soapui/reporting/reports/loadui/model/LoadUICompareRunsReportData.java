// Stand-in for the host application's LoadUICompareRunsReportData (plain: the members our code calls; the
// values set are not kept, as no report of the compared runs is made here).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUICompareRunsReportData
{
	public LoadUICompareRunsReportData()
	{
	}
	public void setCompareRuns( com.eviware.soapui.reporting.reports.loadui.model.LoadUICompareRunsData arg0 ) { }
}
