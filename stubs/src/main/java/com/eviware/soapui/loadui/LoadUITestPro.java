// Stand-in for the host application's LoadUITestPro (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.loadui;

public class LoadUITestPro
{
	public LoadUITestPro()
	{
	}
	public LoadUITestPro( com.eviware.soapui.config.LoadUITestConfig arg0, com.eviware.soapui.impl.wsdl.WsdlProject arg1 )
	{
	}
	public Object getTestReport(  ) { return null; }
	public Object getStatisticsReport(  ) { return null; }
	public Object getName(  ) { return null; }
	public void setTestReportData( com.eviware.soapui.reporting.reports.loadui.model.LoadUITestReportData arg0 ) { }
	public void setTestStatisticsReportData( com.eviware.soapui.reporting.reports.loadui.model.LoadUITestStatisticsReportData arg0 ) { }
	public void setCompareRunsReportData( com.eviware.soapui.reporting.reports.loadui.model.LoadUICompareRunsReportData arg0 ) { }
}
