// Stand-in for the host application's LoadUITestResultsData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUITestResultsData
{
	public LoadUITestResultsData()
	{
	}
	public void setMinRequestTime( String arg0 ) { }
	public void setMaxRequestTime( String arg0 ) { }
	public void setAvgRequestTime( String arg0 ) { }
	public void setDuration( String arg0 ) { }
	public void setStartTime( String arg0 ) { }
	public void setEndTime( String arg0 ) { }
	public void setTargetCount( String arg0 ) { }
	public void setFailedTargetCount( String arg0 ) { }
	public void setAssertionsNumber( String arg0 ) { }
	public void setFailedAssertionsNumber( String arg0 ) { }
	public void setExecutionStatus( boolean arg0 ) { }
	public void setNumberOfTargets( Object arg0 ) { }
	public void setMaxRunningVUs( String arg0 ) { }
	public void setExecutedTestStepsCount( String arg0 ) { }
	public void setFailedTestStepsCount( String arg0 ) { }
}
