// Stand-in for the host application's LoadUIScenarioResultsData (plain: the members our code calls; set values are kept).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUIScenarioResultsData
{
	private Object topTestCases;
	private Object bottomTestCases;
	private Object scenarioName;
	private com.eviware.soapui.reporting.reports.loadui.model.LoadUIScenarioTestResultsData scenarioTestResults;
	private Object loadTargets;
	private Object topTestSteps;
	private Object bottomTestSteps;
	public LoadUIScenarioResultsData()
	{
	}
	public void setTopTestCases( Object arg0 ) { this.topTestCases = arg0; }
	public Object getTopTestCases() { return topTestCases; }
	public void setBottomTestCases( Object arg0 ) { this.bottomTestCases = arg0; }
	public Object getBottomTestCases() { return bottomTestCases; }
	public void setScenarioName( Object arg0 ) { this.scenarioName = arg0; }
	public Object getScenarioName() { return scenarioName; }
	public void setScenarioTestResults( com.eviware.soapui.reporting.reports.loadui.model.LoadUIScenarioTestResultsData arg0 ) { this.scenarioTestResults = arg0; }
	public com.eviware.soapui.reporting.reports.loadui.model.LoadUIScenarioTestResultsData getScenarioTestResults() { return scenarioTestResults; }
	public void setLoadTargets( Object arg0 ) { this.loadTargets = arg0; }
	public Object getLoadTargets() { return loadTargets; }
	public void setTopTestSteps( Object arg0 ) { this.topTestSteps = arg0; }
	public Object getTopTestSteps() { return topTestSteps; }
	public void setBottomTestSteps( Object arg0 ) { this.bottomTestSteps = arg0; }
	public Object getBottomTestSteps() { return bottomTestSteps; }
}
