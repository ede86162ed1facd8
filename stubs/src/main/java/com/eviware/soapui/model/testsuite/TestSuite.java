// Stand-in for the host application's TestSuite (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.testsuite;

public interface TestSuite
{
	default int getTestCaseCount(  ) { return 0; }
	default java.util.List<com.eviware.soapui.model.testsuite.TestCase> getTestCaseList(  ) { return null; }
}
