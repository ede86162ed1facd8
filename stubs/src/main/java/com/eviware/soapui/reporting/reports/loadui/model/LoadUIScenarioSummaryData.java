// Stand-in for the host application's LoadUIScenarioSummaryData (plain: the members our code calls; set values are kept).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUIScenarioSummaryData
{
	private String scenarioName;
	private String executionTime;
	private String queuedTargetsCount;
	private String assertionsCount;
	private String failedAssertionsCount;
	public LoadUIScenarioSummaryData()
	{
	}
	public void setScenarioName( String arg0 ) { this.scenarioName = arg0; }
	public String getScenarioName() { return scenarioName; }
	public void setExecutionTime( String arg0 ) { this.executionTime = arg0; }
	public String getExecutionTime() { return executionTime; }
	public void setQueuedTargetsCount( String arg0 ) { this.queuedTargetsCount = arg0; }
	public String getQueuedTargetsCount() { return queuedTargetsCount; }
	public void setAssertionsCount( String arg0 ) { this.assertionsCount = arg0; }
	public String getAssertionsCount() { return assertionsCount; }
	public void setFailedAssertionsCount( String arg0 ) { this.failedAssertionsCount = arg0; }
	public String getFailedAssertionsCount() { return failedAssertionsCount; }
}
