// Stand-in for the host application's LoadUITestStepsData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUITestStepsData
{
	public LoadUITestStepsData()
	{
	}
	public void setTestCaseName( Object arg0 ) { }
	public void setTestStepMetrics( Object arg0 ) { }
}
