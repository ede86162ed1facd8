// Stand-in for the host application's SSLInfo (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.submit.transports.http;

public interface SSLInfo
{
	default java.security.Principal getLocalPrincipal(  ) { return null; }
}
