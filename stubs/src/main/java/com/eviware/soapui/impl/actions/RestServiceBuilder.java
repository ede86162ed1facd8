// Stand-in for the host application's RestServiceBuilder (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.actions;

public class RestServiceBuilder
{
	public RestServiceBuilder()
	{
	}
	public com.eviware.soapui.impl.rest.RestRequest createRestService( com.eviware.soapui.impl.wsdl.WsdlProject arg0, String arg1 ) { return null; }
}
