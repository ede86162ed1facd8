// Stand-in for the host application's maker of "request" test steps: the saved step for a request.
package com.eviware.soapui.impl.wsdl.teststeps.registry;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.WsdlRequest;

public class WsdlTestRequestStepFactory
{
	public static TestStepConfig createConfig( WsdlRequest request, String name )
	{
		TestStepConfig config = new TestStepConfig();
		config.setType( "request" );
		config.setName( name );
		return config;
	}
}
