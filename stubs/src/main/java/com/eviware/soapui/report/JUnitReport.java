// Stand-in for the host application's JUnitReport (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.report;

public class JUnitReport
{
	public JUnitReport()
	{
	}
	public void setTestSuiteName( String arg0 ) { }
	public void setPackage( String arg0 ) { }
	public void setIncludeTestProperties( boolean arg0 ) { }
	public com.eviware.soapui.junit.Testcase addTestCase( Object arg0, Object arg1, Object arg2 ) { return null; }
	public void setNoofFailuresInTestSuite( int arg0 ) { }
	public void save( Object arg0 ) { }
}
