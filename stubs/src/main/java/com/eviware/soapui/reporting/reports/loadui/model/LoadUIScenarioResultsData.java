// Stand-in for the host application's LoadUIScenarioResultsData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUIScenarioResultsData
{
	public LoadUIScenarioResultsData()
	{
	}
	public void setTopTestCases( Object arg0 ) { }
	public Object getTopTestCases(  ) { return null; }
	public void setBottomTestCases( Object arg0 ) { }
	public Object getBottomTestCases(  ) { return null; }
	public void setScenarioName( Object arg0 ) { }
	public void setScenarioTestResults( com.eviware.soapui.reporting.reports.loadui.model.LoadUIScenarioTestResultsData arg0 ) { }
	public void setLoadTargets( Object arg0 ) { }
	public void setTopTestSteps( Object arg0 ) { }
	public void setBottomTestSteps( Object arg0 ) { }
}
