// Stand-in for the host application's LoadUITestResultsData (plain: the members our code calls; set values are kept).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUITestResultsData
{
	private String minRequestTime;
	private String maxRequestTime;
	private String avgRequestTime;
	private String duration;
	private String startTime;
	private String endTime;
	private String targetCount;
	private String failedTargetCount;
	private String assertionsNumber;
	private String failedAssertionsNumber;
	private boolean executionStatus;
	private Object numberOfTargets;
	private String maxRunningVUs;
	private String executedTestStepsCount;
	private String failedTestStepsCount;
	public LoadUITestResultsData()
	{
	}
	public void setMinRequestTime( String arg0 ) { this.minRequestTime = arg0; }
	public String getMinRequestTime() { return minRequestTime; }
	public void setMaxRequestTime( String arg0 ) { this.maxRequestTime = arg0; }
	public String getMaxRequestTime() { return maxRequestTime; }
	public void setAvgRequestTime( String arg0 ) { this.avgRequestTime = arg0; }
	public String getAvgRequestTime() { return avgRequestTime; }
	public void setDuration( String arg0 ) { this.duration = arg0; }
	public String getDuration() { return duration; }
	public void setStartTime( String arg0 ) { this.startTime = arg0; }
	public String getStartTime() { return startTime; }
	public void setEndTime( String arg0 ) { this.endTime = arg0; }
	public String getEndTime() { return endTime; }
	public void setTargetCount( String arg0 ) { this.targetCount = arg0; }
	public String getTargetCount() { return targetCount; }
	public void setFailedTargetCount( String arg0 ) { this.failedTargetCount = arg0; }
	public String getFailedTargetCount() { return failedTargetCount; }
	public void setAssertionsNumber( String arg0 ) { this.assertionsNumber = arg0; }
	public String getAssertionsNumber() { return assertionsNumber; }
	public void setFailedAssertionsNumber( String arg0 ) { this.failedAssertionsNumber = arg0; }
	public String getFailedAssertionsNumber() { return failedAssertionsNumber; }
	public void setExecutionStatus( boolean arg0 ) { this.executionStatus = arg0; }
	public boolean isExecutionStatus() { return executionStatus; }
	public void setNumberOfTargets( Object arg0 ) { this.numberOfTargets = arg0; }
	public Object getNumberOfTargets() { return numberOfTargets; }
	public void setMaxRunningVUs( String arg0 ) { this.maxRunningVUs = arg0; }
	public String getMaxRunningVUs() { return maxRunningVUs; }
	public void setExecutedTestStepsCount( String arg0 ) { this.executedTestStepsCount = arg0; }
	public String getExecutedTestStepsCount() { return executedTestStepsCount; }
	public void setFailedTestStepsCount( String arg0 ) { this.failedTestStepsCount = arg0; }
	public String getFailedTestStepsCount() { return failedTestStepsCount; }
}
