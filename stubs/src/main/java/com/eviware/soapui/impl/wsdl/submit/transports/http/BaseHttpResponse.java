// Stand-in for the host application's HTTP response: built from the sent method (its SSL session; the
// body stays on the method). The named properties it is given are not kept (nothing here reads them).
package com.eviware.soapui.impl.wsdl.submit.transports.http;

import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.iface.Response;

public class BaseHttpResponse implements Response
{
	private final ExtendedHttpMethod method;

	public BaseHttpResponse( Request request, ExtendedHttpMethod method )
	{
		this.method = method;
	}

	public SSLInfo getSSLInfo()
	{
		return method.getSSLSession() == null ? null : new SSLInfo( method.getSSLSession() );
	}

	public void setProperty( String name, String value )
	{
	}
}
