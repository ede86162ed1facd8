// Stand-in for the host application's LoadUICompareRunsReportData (plain: the members our code calls; set values are kept).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUICompareRunsReportData
{
	private com.eviware.soapui.reporting.reports.loadui.model.LoadUICompareRunsData compareRuns;
	public LoadUICompareRunsReportData()
	{
	}
	public void setCompareRuns( com.eviware.soapui.reporting.reports.loadui.model.LoadUICompareRunsData arg0 ) { this.compareRuns = arg0; }
	public com.eviware.soapui.reporting.reports.loadui.model.LoadUICompareRunsData getCompareRuns() { return compareRuns; }
}
