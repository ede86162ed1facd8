// Stand-in for the host application's LoadUINotableTestCaseData (plain: the members our code calls; set values are kept).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUINotableTestCaseData
{
	private Object testCaseName;
	private Object timeTaken;
	private Object startTime;
	private Object size;
	public LoadUINotableTestCaseData()
	{
	}
	public void setTestCaseName( Object arg0 ) { this.testCaseName = arg0; }
	public Object getTestCaseName() { return testCaseName; }
	public void setTimeTaken( Object arg0 ) { this.timeTaken = arg0; }
	public Object getTimeTaken() { return timeTaken; }
	public void setStartTime( Object arg0 ) { this.startTime = arg0; }
	public Object getStartTime() { return startTime; }
	public void setSize( Object arg0 ) { this.size = arg0; }
	public Object getSize() { return size; }
}
