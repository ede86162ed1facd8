// Stand-in for the host application's maker of "xmlrpcrequest" test steps: the saved step for a
// request (its method, endpoint, body and headers).
package com.eviware.soapui.impl.rpc;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.teststeps.HttpTestRequestStep;

public class XmlRpcTestStepFactory
{
	public static TestStepConfig createConfig( XmlRpcRequest request, String name )
	{
		return HttpTestRequestStep.createConfig( "xmlrpcrequest", name, request );
	}
}
