// Stand-in for the host application's maker of "xmlrpcrequest" test steps: the saved step for a request.
package com.eviware.soapui.impl.rpc;

import com.eviware.soapui.config.TestStepConfig;

public class XmlRpcTestStepFactory
{
	public static TestStepConfig createConfig( XmlRpcRequest request, String name )
	{
		TestStepConfig config = new TestStepConfig();
		config.setType( "xmlrpcrequest" );
		config.setName( name );
		return config;
	}
}
