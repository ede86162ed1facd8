// Stand-in for the host application's LoadUIStatisticHistoryData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUIStatisticHistoryData
{
	public LoadUIStatisticHistoryData()
	{
	}
	public void setStatisticName( String arg0 ) { }
	public void setStatisticMetrics( Object arg0 ) { }
}
