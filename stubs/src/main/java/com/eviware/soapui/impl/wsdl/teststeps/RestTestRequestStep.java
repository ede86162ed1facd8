// Stand-in for the host application's REST request test step ("restrequest"): holds its request (from the
// saved step) and sends it when run.
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCaseRunner;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestRunContext;
import com.eviware.soapui.model.testsuite.TestStepResult;

public class RestTestRequestStep extends WsdlTestStep
{
	private AbstractHttpRequest<?> testRequest;

	public RestTestRequestStep( WsdlTestCase testCase, String name )
	{
		super( testCase, name );
	}

	public AbstractHttpRequest<?> getTestRequest()
	{
		return testRequest;
	}

	/** The step as saved, with its request. */
	public RestTestRequestStep( WsdlTestCase testCase, TestStepConfig config )
	{
		this( testCase, config.getName() );
		testRequest = HttpTestRequestStep.readRequest( config, new RestRequest( config.getName(), this ) );
	}

	/** Sends the request once, as an HTTP request step does. */
	@Override
	public TestStepResult run( WsdlTestCaseRunner runner, WsdlTestRunContext context )
	{
		return HttpTestRequestStep.send( this, testRequest, context );
	}
}
