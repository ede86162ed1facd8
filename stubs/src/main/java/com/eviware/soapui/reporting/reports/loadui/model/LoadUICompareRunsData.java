// Stand-in for the host application's LoadUICompareRunsData (plain: the members our code calls; the values
// set are not kept, as no report of the compared runs is made here).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUICompareRunsData
{
	public LoadUICompareRunsData()
	{
	}
	public void setFirstRunName( String arg0 ) { }
	public void setSecondRunName( String arg0 ) { }
}
