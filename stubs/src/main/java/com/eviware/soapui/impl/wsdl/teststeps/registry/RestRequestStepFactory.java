// Stand-in for the host application's RestRequestStepFactory (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.teststeps.registry;

public class RestRequestStepFactory
{
	public static com.eviware.soapui.config.TestStepConfig createConfig( com.eviware.soapui.impl.rest.RestRequest arg0, String arg1 ) { return null; }
}
