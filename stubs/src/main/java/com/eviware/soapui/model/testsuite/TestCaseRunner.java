// Stand-in for the host application's runner of one test case: the run context its steps share.
package com.eviware.soapui.model.testsuite;

public interface TestCaseRunner
{
	TestCaseRunContext getRunContext();
}
