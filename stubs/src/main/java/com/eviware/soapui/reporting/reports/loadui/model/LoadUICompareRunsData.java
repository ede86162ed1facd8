// Stand-in for the host application's LoadUICompareRunsData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUICompareRunsData
{
	public LoadUICompareRunsData()
	{
	}
	public void setFirstRunName( String arg0 ) { }
	public void setSecondRunName( String arg0 ) { }
}
