// Stand-in for the host application's LoadUIScenarioTestResultsData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUIScenarioTestResultsData
{
	public LoadUIScenarioTestResultsData()
	{
	}
	public void setProfile( Object arg0 ) { }
	public void setProfileIconPath( Object arg0 ) { }
	public void setTargetsNumber( Object arg0 ) { }
	public void setVUsNumber( Object arg0 ) { }
	public void setProfileDescription( Object arg0 ) { }
	public void setDuration( Object arg0 ) { }
	public void setStartTime( Object arg0 ) { }
	public void setEndTime( Object arg0 ) { }
	public void setTargetCount( Object arg0 ) { }
	public void setFailedTargetCount( Object arg0 ) { }
	public void setAssertionsNumber( Object arg0 ) { }
	public void setFailedAssertionsNumber( Object arg0 ) { }
	public void setExecutedTestStepsCount( Object arg0 ) { }
	public void setFailedTestStepsCount( Object arg0 ) { }
	public void setExecutionStatus( Object arg0 ) { }
	public void setMaxRunningVUs( Object arg0 ) { }
}
