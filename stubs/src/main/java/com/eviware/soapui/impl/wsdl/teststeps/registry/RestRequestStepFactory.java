// Stand-in for the host application's maker of "restrequest" test steps: the saved step for a request.
package com.eviware.soapui.impl.wsdl.teststeps.registry;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.rest.RestRequest;

public class RestRequestStepFactory
{
	public static TestStepConfig createConfig( RestRequest request, String name )
	{
		TestStepConfig config = new TestStepConfig();
		config.setType( "restrequest" );
		config.setName( name );
		return config;
	}
}
