// Stand-in for the host application's BaseHttpResponse (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.submit.transports.http;

public interface BaseHttpResponse
{
	default com.eviware.soapui.impl.wsdl.submit.transports.http.SSLInfo getSSLInfo(  ) { return null; }
}
