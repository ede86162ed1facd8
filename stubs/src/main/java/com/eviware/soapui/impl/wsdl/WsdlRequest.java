// Stand-in for the host application's WsdlRequest (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl;

public interface WsdlRequest
{
	default Object getWssPasswordType(  ) { return null; }
}
