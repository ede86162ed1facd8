// Stand-in for the host application's LoadUITestReportData (plain: the members our code calls; set values are kept).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUITestReportData
{
	private com.eviware.soapui.reporting.reports.loadui.model.LoadUITestResultsData testResults;
	private int scenariosNumber;
	private Object localAgentNumber;
	private Object cloudAgentNumber;
	private Object projectName;
	private Object projectDescription;
	private Object loadTestName;
	private Object loadTestDescription;
	private Object loadTestDuration;
	private String assertionNumber;
	private String warmUpTime;
	private String monitorsNumber;
	private String loadAllocation;
	private Object loadAllocationAdditionalData;
	private String loadType;
	private Object scenariosResults;
	private Object scenariosSummary;
	private Object topTestCases;
	private Object bottomTestCases;
	private Object testCasesTestSteps;
	private com.eviware.soapui.reporting.reports.common.ChartData overviewChart;
	private Object testStepsHistory;
	private Object statisticHistory;
	private Integer cloudInstancesNumber;
	private Object topTestSteps;
	private Object bottomTestSteps;
	public LoadUITestReportData()
	{
	}
	public void setTestResults( com.eviware.soapui.reporting.reports.loadui.model.LoadUITestResultsData arg0 ) { this.testResults = arg0; }
	public com.eviware.soapui.reporting.reports.loadui.model.LoadUITestResultsData getTestResults() { return testResults; }
	public void setScenariosNumber( int arg0 ) { this.scenariosNumber = arg0; }
	public int getScenariosNumber() { return scenariosNumber; }
	public void setLocalAgentNumber( Object arg0 ) { this.localAgentNumber = arg0; }
	public Object getLocalAgentNumber() { return localAgentNumber; }
	public void setCloudAgentNumber( Object arg0 ) { this.cloudAgentNumber = arg0; }
	public Object getCloudAgentNumber() { return cloudAgentNumber; }
	public void setProjectName( Object arg0 ) { this.projectName = arg0; }
	public Object getProjectName() { return projectName; }
	public void setProjectDescription( Object arg0 ) { this.projectDescription = arg0; }
	public Object getProjectDescription() { return projectDescription; }
	public void setLoadTestName( Object arg0 ) { this.loadTestName = arg0; }
	public Object getLoadTestName() { return loadTestName; }
	public void setLoadTestDescription( Object arg0 ) { this.loadTestDescription = arg0; }
	public Object getLoadTestDescription() { return loadTestDescription; }
	public void setLoadTestDuration( Object arg0 ) { this.loadTestDuration = arg0; }
	public Object getLoadTestDuration() { return loadTestDuration; }
	public void setAssertionNumber( String arg0 ) { this.assertionNumber = arg0; }
	public String getAssertionNumber() { return assertionNumber; }
	public void setWarmUpTime( String arg0 ) { this.warmUpTime = arg0; }
	public String getWarmUpTime() { return warmUpTime; }
	public void setMonitorsNumber( String arg0 ) { this.monitorsNumber = arg0; }
	public String getMonitorsNumber() { return monitorsNumber; }
	public void setLoadAllocation( String arg0 ) { this.loadAllocation = arg0; }
	public String getLoadAllocation() { return loadAllocation; }
	public void setLoadAllocationAdditionalData( Object arg0 ) { this.loadAllocationAdditionalData = arg0; }
	public Object getLoadAllocationAdditionalData() { return loadAllocationAdditionalData; }
	public void setLoadType( String arg0 ) { this.loadType = arg0; }
	public String getLoadType() { return loadType; }
	public void setScenariosResults( Object arg0 ) { this.scenariosResults = arg0; }
	public Object getScenariosResults() { return scenariosResults; }
	public void setScenariosSummary( Object arg0 ) { this.scenariosSummary = arg0; }
	public Object getScenariosSummary() { return scenariosSummary; }
	public void setTopTestCases( Object arg0 ) { this.topTestCases = arg0; }
	public void setBottomTestCases( Object arg0 ) { this.bottomTestCases = arg0; }
	public Object getTopTestCases() { return topTestCases; }
	public Object getBottomTestCases() { return bottomTestCases; }
	public void setTestCasesTestSteps( Object arg0 ) { this.testCasesTestSteps = arg0; }
	public Object getTestCasesTestSteps() { return testCasesTestSteps; }
	public void setOverviewChart( com.eviware.soapui.reporting.reports.common.ChartData arg0 ) { this.overviewChart = arg0; }
	public com.eviware.soapui.reporting.reports.common.ChartData getOverviewChart() { return overviewChart; }
	public void setTestStepsHistory( Object arg0 ) { this.testStepsHistory = arg0; }
	public Object getTestStepsHistory() { return testStepsHistory; }
	public void setStatisticHistory( Object arg0 ) { this.statisticHistory = arg0; }
	public Object getStatisticHistory() { return statisticHistory; }
	public void setCloudInstancesNumber( Integer arg0 ) { this.cloudInstancesNumber = arg0; }
	public Integer getCloudInstancesNumber() { return cloudInstancesNumber; }
	public void setTopTestSteps( Object arg0 ) { this.topTestSteps = arg0; }
	public Object getTopTestSteps() { return topTestSteps; }
	public void setBottomTestSteps( Object arg0 ) { this.bottomTestSteps = arg0; }
	public Object getBottomTestSteps() { return bottomTestSteps; }
}
