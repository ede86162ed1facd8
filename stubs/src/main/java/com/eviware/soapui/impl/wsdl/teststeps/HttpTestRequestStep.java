// Stand-in for the host application's an HTTP request test step: a test step holding its request.
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

public class HttpTestRequestStep extends WsdlTestStep
{
	private AbstractHttpRequest<?> testRequest;

	public HttpTestRequestStep( WsdlTestCase testCase, String name )
	{
		super( testCase, "request", name );
	}

	public AbstractHttpRequest<?> getTestRequest()
	{
		return testRequest;
	}

	public void setTestRequest( AbstractHttpRequest<?> testRequest )
	{
		this.testRequest = testRequest;
	}
}
