// Stand-in for the host application's LoadUITestStatisticsData (plain: the members our code calls; set values are kept).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUITestStatisticsData
{
	private String runName;
	public LoadUITestStatisticsData()
	{
	}
	public void setRunName( String arg0 ) { this.runName = arg0; }
	public String getRunName() { return runName; }
}
