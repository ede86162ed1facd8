// Stand-in for the host application's LoadUILoadTargetData (plain: the members our code calls; set values are kept).
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUILoadTargetData
{
	private String targetName;
	private Object testStepCount;
	private Object requestsCount;
	private Object minTime;
	private Object maxTime;
	private Object averageTime;
	private Object standardDeviation;
	private Object failuresCount;
	private Object failuresRatio;
	private Double percintile75;
	private Double percintile90;
	private Double percintile95;
	private Double percintile98;
	private Double median;
	public LoadUILoadTargetData()
	{
	}
	public void setTargetName( String arg0 ) { this.targetName = arg0; }
	public String getTargetName() { return targetName; }
	public void setTestStepCount( Object arg0 ) { this.testStepCount = arg0; }
	public Object getTestStepCount() { return testStepCount; }
	public void setRequestsCount( Object arg0 ) { this.requestsCount = arg0; }
	public Object getRequestsCount() { return requestsCount; }
	public void setMinTime( Object arg0 ) { this.minTime = arg0; }
	public Object getMinTime() { return minTime; }
	public void setMaxTime( Object arg0 ) { this.maxTime = arg0; }
	public Object getMaxTime() { return maxTime; }
	public void setAverageTime( Object arg0 ) { this.averageTime = arg0; }
	public Object getAverageTime() { return averageTime; }
	public void setStandardDeviation( Object arg0 ) { this.standardDeviation = arg0; }
	public Object getStandardDeviation() { return standardDeviation; }
	public void setFailuresCount( Object arg0 ) { this.failuresCount = arg0; }
	public Object getFailuresCount() { return failuresCount; }
	public void setFailuresRatio( Object arg0 ) { this.failuresRatio = arg0; }
	public Object getFailuresRatio() { return failuresRatio; }
	public void setPercintile75( Double arg0 ) { this.percintile75 = arg0; }
	public Double getPercintile75() { return percintile75; }
	public void setPercintile90( Double arg0 ) { this.percintile90 = arg0; }
	public Double getPercintile90() { return percintile90; }
	public void setPercintile95( Double arg0 ) { this.percintile95 = arg0; }
	public Double getPercintile95() { return percintile95; }
	public void setPercintile98( Double arg0 ) { this.percintile98 = arg0; }
	public Double getPercintile98() { return percintile98; }
	public void setMedian( Double arg0 ) { this.median = arg0; }
	public Double getMedian() { return median; }
}
