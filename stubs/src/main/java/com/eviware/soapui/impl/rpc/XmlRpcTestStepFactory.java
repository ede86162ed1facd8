// Stand-in for the host application's XmlRpcTestStepFactory (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.rpc;

public class XmlRpcTestStepFactory
{
	public static com.eviware.soapui.config.TestStepConfig createConfig( com.eviware.soapui.impl.rpc.XmlRpcRequest arg0, String arg1 ) { return null; }
}
