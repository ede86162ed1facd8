// Stand-in for the host application's LoadUITestStepHistoryData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUITestStepHistoryData
{
	public LoadUITestStepHistoryData()
	{
	}
	public void setTestStepName( String arg0 ) { }
	public void setTestStepMetrics( Object arg0 ) { }
}
