// Stand-in for the host application's a SOAP request test step: a test step holding its request.
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

public class WsdlTestRequestStep extends WsdlTestStep
{
	private WsdlRequest testRequest;

	public WsdlTestRequestStep( WsdlTestCase testCase, String name )
	{
		super( testCase, "request", name );
	}

	public WsdlRequest getTestRequest()
	{
		return testRequest;
	}

	public void setTestRequest( WsdlRequest testRequest )
	{
		this.testRequest = testRequest;
	}
}
