// Stand-in for the host application's JUnitReport (plain: the members our code calls; set values are kept).
package com.eviware.soapui.report;

public class JUnitReport
{
	private String testSuiteName;
	private String packageValue;
	private boolean includeTestProperties;
	private int noofFailuresInTestSuite;
	public JUnitReport()
	{
	}
	public void setTestSuiteName( String arg0 ) { this.testSuiteName = arg0; }
	public String getTestSuiteName() { return testSuiteName; }
	public void setPackage( String arg0 ) { this.packageValue = arg0; }
	public String getPackage() { return packageValue; }
	public void setIncludeTestProperties( boolean arg0 ) { this.includeTestProperties = arg0; }
	public boolean isIncludeTestProperties() { return includeTestProperties; }
	public com.eviware.soapui.junit.Testcase addTestCase( Object arg0, Object arg1, Object arg2 ) { return null; }
	public void setNoofFailuresInTestSuite( int arg0 ) { this.noofFailuresInTestSuite = arg0; }
	public int getNoofFailuresInTestSuite() { return noofFailuresInTestSuite; }
	public void save( Object arg0 ) { }
}
