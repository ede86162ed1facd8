// Stand-in for the host application's maker of "request" test steps: the saved step for a
// request (its method, endpoint, body and headers).
package com.eviware.soapui.impl.wsdl.teststeps.registry;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.teststeps.HttpTestRequestStep;

public class WsdlTestRequestStepFactory
{
	public static TestStepConfig createConfig( WsdlRequest request, String name )
	{
		return HttpTestRequestStep.createConfig( "request", name, request );
	}
}
