// Stand-in for the host application's ReportEngineRegistry (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting;

public class ReportEngineRegistry
{
	public static com.eviware.soapui.reporting.GeneratableReport[] getAvailableReports( com.eviware.soapui.reporting.ModelItemReport arg0 ) { return null; }
}
