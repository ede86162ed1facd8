// Stand-in for the host application's LoadUITestStepHistoryData (plain: the members our code calls; set values are kept).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUITestStepHistoryData
{
	private String testStepName;
	private Object testStepMetrics;
	public LoadUITestStepHistoryData()
	{
	}
	public void setTestStepName( String arg0 ) { this.testStepName = arg0; }
	public String getTestStepName() { return testStepName; }
	public void setTestStepMetrics( Object arg0 ) { this.testStepMetrics = arg0; }
	public Object getTestStepMetrics() { return testStepMetrics; }
}
