// Stand-in for the host application's TestCase (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.testsuite;

public interface TestCase
{
	default java.util.List<com.eviware.soapui.model.testsuite.LoadTest> getLoadTestList(  ) { return null; }
	default Object getId(  ) { return null; }
}
