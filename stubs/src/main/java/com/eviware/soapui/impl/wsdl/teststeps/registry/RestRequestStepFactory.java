// Stand-in for the host application's maker of "restrequest" test steps: the saved step for a
// request (its method, endpoint, body and headers).
package com.eviware.soapui.impl.wsdl.teststeps.registry;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.wsdl.teststeps.HttpTestRequestStep;

public class RestRequestStepFactory
{
	public static TestStepConfig createConfig( RestRequest request, String name )
	{
		return HttpTestRequestStep.createConfig( "restrequest", name, request );
	}
}
