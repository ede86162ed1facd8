// Stand-in for the host application's WsdlTestRequestStepFactory (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.teststeps.registry;

public class WsdlTestRequestStepFactory
{
	public static com.eviware.soapui.config.TestStepConfig createConfig( com.eviware.soapui.impl.wsdl.WsdlRequest arg0, String arg1 ) { return null; }
}
