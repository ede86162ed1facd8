// Stand-in for the host application's LoadUIScenarioTestResultsData (plain: the members our code calls; set values are kept).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUIScenarioTestResultsData
{
	private Object profile;
	private Object profileIconPath;
	private Object targetsNumber;
	private Object vUsNumber;
	private Object profileDescription;
	private Object duration;
	private Object startTime;
	private Object endTime;
	private Object targetCount;
	private Object failedTargetCount;
	private Object assertionsNumber;
	private Object failedAssertionsNumber;
	private Object executedTestStepsCount;
	private Object failedTestStepsCount;
	private Object executionStatus;
	private Object maxRunningVUs;
	public LoadUIScenarioTestResultsData()
	{
	}
	public void setProfile( Object arg0 ) { this.profile = arg0; }
	public Object getProfile() { return profile; }
	public void setProfileIconPath( Object arg0 ) { this.profileIconPath = arg0; }
	public Object getProfileIconPath() { return profileIconPath; }
	public void setTargetsNumber( Object arg0 ) { this.targetsNumber = arg0; }
	public Object getTargetsNumber() { return targetsNumber; }
	public void setVUsNumber( Object arg0 ) { this.vUsNumber = arg0; }
	public Object getVUsNumber() { return vUsNumber; }
	public void setProfileDescription( Object arg0 ) { this.profileDescription = arg0; }
	public Object getProfileDescription() { return profileDescription; }
	public void setDuration( Object arg0 ) { this.duration = arg0; }
	public Object getDuration() { return duration; }
	public void setStartTime( Object arg0 ) { this.startTime = arg0; }
	public Object getStartTime() { return startTime; }
	public void setEndTime( Object arg0 ) { this.endTime = arg0; }
	public Object getEndTime() { return endTime; }
	public void setTargetCount( Object arg0 ) { this.targetCount = arg0; }
	public Object getTargetCount() { return targetCount; }
	public void setFailedTargetCount( Object arg0 ) { this.failedTargetCount = arg0; }
	public Object getFailedTargetCount() { return failedTargetCount; }
	public void setAssertionsNumber( Object arg0 ) { this.assertionsNumber = arg0; }
	public Object getAssertionsNumber() { return assertionsNumber; }
	public void setFailedAssertionsNumber( Object arg0 ) { this.failedAssertionsNumber = arg0; }
	public Object getFailedAssertionsNumber() { return failedAssertionsNumber; }
	public void setExecutedTestStepsCount( Object arg0 ) { this.executedTestStepsCount = arg0; }
	public Object getExecutedTestStepsCount() { return executedTestStepsCount; }
	public void setFailedTestStepsCount( Object arg0 ) { this.failedTestStepsCount = arg0; }
	public Object getFailedTestStepsCount() { return failedTestStepsCount; }
	public void setExecutionStatus( Object arg0 ) { this.executionStatus = arg0; }
	public Object getExecutionStatus() { return executionStatus; }
	public void setMaxRunningVUs( Object arg0 ) { this.maxRunningVUs = arg0; }
	public Object getMaxRunningVUs() { return maxRunningVUs; }
}
