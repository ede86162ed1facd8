// Stand-in for the host application's report templates: the name a template had in older versions
// (the same name here).
package com.eviware.soapui.reporting.support;

public class ReportTemplate
{
	public static String getOldReportName( String name )
	{
		return name;
	}
}
