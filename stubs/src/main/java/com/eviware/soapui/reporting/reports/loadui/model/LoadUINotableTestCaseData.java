// Stand-in for the host application's LoadUINotableTestCaseData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUINotableTestCaseData
{
	public LoadUINotableTestCaseData()
	{
	}
	public void setTestCaseName( Object arg0 ) { }
	public void setTimeTaken( Object arg0 ) { }
	public void setStartTime( Object arg0 ) { }
	public void setSize( Object arg0 ) { }
}
