// Stand-in for the host application's SOAP request test step ("request"): holds its request (from the saved
// step) and sends it when run.
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCaseRunner;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestRunContext;
import com.eviware.soapui.model.testsuite.TestStepResult;

public class WsdlTestRequestStep extends WsdlTestStep
{
	private WsdlRequest testRequest;

	public WsdlTestRequestStep( WsdlTestCase testCase, String name )
	{
		super( testCase, name );
	}

	public WsdlRequest getTestRequest()
	{
		return testRequest;
	}

	/** The step as saved, with its request. */
	public WsdlTestRequestStep( WsdlTestCase testCase, TestStepConfig config )
	{
		this( testCase, config.getName() );
		testRequest = HttpTestRequestStep.readRequest( config, new WsdlRequest( config.getName(), this ) );
	}

	/** Sends the request once, as an HTTP request step does. */
	@Override
	public TestStepResult run( WsdlTestCaseRunner runner, WsdlTestRunContext context )
	{
		return HttpTestRequestStep.send( this, testRequest, context );
	}
}
