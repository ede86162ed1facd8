// Stand-in for the host application's LoadUITestReportData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUITestReportData
{
	public LoadUITestReportData()
	{
	}
	public void setTestResults( com.eviware.soapui.reporting.reports.loadui.model.LoadUITestResultsData arg0 ) { }
	public void setScenariosNumber( int arg0 ) { }
	public void setLocalAgentNumber( Object arg0 ) { }
	public void setCloudAgentNumber( Object arg0 ) { }
	public void setProjectName( Object arg0 ) { }
	public void setProjectDescription( Object arg0 ) { }
	public void setLoadTestName( Object arg0 ) { }
	public void setLoadTestDescription( Object arg0 ) { }
	public void setLoadTestDuration( Object arg0 ) { }
	public void setAssertionNumber( String arg0 ) { }
	public void setWarmUpTime( String arg0 ) { }
	public void setMonitorsNumber( String arg0 ) { }
	public void setLoadAllocation( String arg0 ) { }
	public void setLoadAllocationAdditionalData( Object arg0 ) { }
	public void setLoadType( String arg0 ) { }
	public void setScenariosResults( Object arg0 ) { }
	public void setScenariosSummary( Object arg0 ) { }
	public void setTopTestCases( Object arg0 ) { }
	public void setBottomTestCases( Object arg0 ) { }
	public Object getTopTestCases(  ) { return null; }
	public Object getBottomTestCases(  ) { return null; }
	public void setTestCasesTestSteps( Object arg0 ) { }
	public void setOverviewChart( com.eviware.soapui.reporting.reports.common.ChartData arg0 ) { }
	public void setTestStepsHistory( Object arg0 ) { }
	public void setStatisticHistory( Object arg0 ) { }
	public void setCloudInstancesNumber( Integer arg0 ) { }
	public void setTopTestSteps( Object arg0 ) { }
	public void setBottomTestSteps( Object arg0 ) { }
}
