// Stand-in for the host application's ExportReportEngine (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.engine.export;

public class ExportReportEngine
{
	public ExportReportEngine()
	{
	}
	public Object getGeneratableReports( com.eviware.soapui.reporting.ModelItemReport arg0 ) { return null; }
}
