// Stand-in for the host application's LoadUILoadTargetData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUILoadTargetData
{
	public LoadUILoadTargetData()
	{
	}
	public void setTargetName( String arg0 ) { }
	public void setTestStepCount( Object arg0 ) { }
	public void setRequestsCount( Object arg0 ) { }
	public void setMinTime( Object arg0 ) { }
	public void setMaxTime( Object arg0 ) { }
	public void setAverageTime( Object arg0 ) { }
	public void setStandardDeviation( Object arg0 ) { }
	public void setFailuresCount( Object arg0 ) { }
	public void setFailuresRatio( Object arg0 ) { }
	public void setPercintile75( Double arg0 ) { }
	public void setPercintile90( Double arg0 ) { }
	public void setPercintile95( Double arg0 ) { }
	public void setPercintile98( Double arg0 ) { }
	public void setMedian( Double arg0 ) { }
}
