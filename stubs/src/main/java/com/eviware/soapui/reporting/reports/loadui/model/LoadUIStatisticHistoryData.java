// Stand-in for the host application's LoadUIStatisticHistoryData (plain: the members our code calls; set values are kept).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUIStatisticHistoryData
{
	private String statisticName;
	private Object statisticMetrics;
	public LoadUIStatisticHistoryData()
	{
	}
	public void setStatisticName( String arg0 ) { this.statisticName = arg0; }
	public String getStatisticName() { return statisticName; }
	public void setStatisticMetrics( Object arg0 ) { this.statisticMetrics = arg0; }
	public Object getStatisticMetrics() { return statisticMetrics; }
}
