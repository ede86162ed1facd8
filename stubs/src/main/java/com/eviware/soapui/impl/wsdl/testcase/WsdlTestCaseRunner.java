// Stand-in for the host application's test case runner: the run context that the steps of one run of a
// test case share (the TestCase Runner component runs the steps itself).
package com.eviware.soapui.impl.wsdl.testcase;

import java.util.Map;

import com.eviware.soapui.model.testsuite.TestCaseRunner;

public class WsdlTestCaseRunner implements TestCaseRunner
{
	private final WsdlTestRunContext runContext;

	public WsdlTestCaseRunner( WsdlTestCase testCase, Map<String, ?> properties )
	{
		// The test case argument is ignored here; SoapUI's runner keeps it.
		this.runContext = new WsdlTestRunContext( properties );
	}

	public WsdlTestRunContext getRunContext()
	{
		return runContext;
	}
}
