// Stand-in for the host application's LoadUITestStatisticData (plain: the members our code calls; set values are kept).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUITestStatisticData
{
	private boolean isChart;
	private Object title;
	private Object chartImage;
	private Object tableData;
	public LoadUITestStatisticData()
	{
	}
	public void setIsChart( boolean arg0 ) { this.isChart = arg0; }
	public boolean isIsChart() { return isChart; }
	public void setTitle( Object arg0 ) { this.title = arg0; }
	public Object getTitle() { return title; }
	public void setChartImage( Object arg0 ) { this.chartImage = arg0; }
	public Object getChartImage() { return chartImage; }
	public void setTableData( Object arg0 ) { this.tableData = arg0; }
	public Object getTableData() { return tableData; }
}
