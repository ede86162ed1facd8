// Stand-in for the host application's LoadUICompareRunsData (plain: the members our code calls; set values are kept).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUICompareRunsData
{
	private String firstRunName;
	private String secondRunName;
	public LoadUICompareRunsData()
	{
	}
	public void setFirstRunName( String arg0 ) { this.firstRunName = arg0; }
	public String getFirstRunName() { return firstRunName; }
	public void setSecondRunName( String arg0 ) { this.secondRunName = arg0; }
	public String getSecondRunName() { return secondRunName; }
}
