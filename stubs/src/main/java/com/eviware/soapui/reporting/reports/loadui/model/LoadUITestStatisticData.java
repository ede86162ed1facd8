// Stand-in for the host application's LoadUITestStatisticData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUITestStatisticData
{
	public LoadUITestStatisticData()
	{
	}
	public void setIsChart( boolean arg0 ) { }
	public void setTitle( Object arg0 ) { }
	public void setChartImage( Object arg0 ) { }
	public void setTableData( Object arg0 ) { }
}
