// Stand-in for the host application's LoadUITestStepsData (plain: the members our code calls; set values are kept).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUITestStepsData
{
	private Object testCaseName;
	private Object testStepMetrics;
	public LoadUITestStepsData()
	{
	}
	public void setTestCaseName( Object arg0 ) { this.testCaseName = arg0; }
	public Object getTestCaseName() { return testCaseName; }
	public void setTestStepMetrics( Object arg0 ) { this.testStepMetrics = arg0; }
	public Object getTestStepMetrics() { return testStepMetrics; }
}
