// Stand-in for the host application's ReportTemplate (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.support;

public class ReportTemplate
{
	public static Object getOldReportName( String arg0 ) { return null; }
}
