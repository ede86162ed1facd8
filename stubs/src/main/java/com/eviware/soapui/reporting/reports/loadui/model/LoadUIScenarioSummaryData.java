// Stand-in for the host application's LoadUIScenarioSummaryData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUIScenarioSummaryData
{
	public LoadUIScenarioSummaryData()
	{
	}
	public void setScenarioName( String arg0 ) { }
	public void setExecutionTime( String arg0 ) { }
	public void setQueuedTargetsCount( String arg0 ) { }
	public void setAssertionsCount( String arg0 ) { }
	public void setFailedAssertionsCount( String arg0 ) { }
}
