// Stand-in for the host application's HTTP response: built from the sent method (status,
// timings, SSL session; the body stays on the method).
package com.eviware.soapui.impl.wsdl.submit.transports.http;

import java.util.HashMap;
import java.util.Map;

import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.iface.Response;

public class BaseHttpResponse implements Response
{
	private final Request request;
	private final ExtendedHttpMethod method;
	private final Map<String, String> properties = new HashMap<String, String>();

	public BaseHttpResponse( Request request, ExtendedHttpMethod method )
	{
		this.request = request;
		this.method = method;
	}

	public Request getRequest()
	{
		return request;
	}

	public ExtendedHttpMethod getMethod()
	{
		return method;
	}

	/** The HTTP status, 0 when the request failed before a response came. */
	public int getStatusCode()
	{
		return method.getHttpResponse() == null ? 0 : method.getHttpResponse().getStatusLine().getStatusCode();
	}

	public long getTimeTaken()
	{
		return method.getTimeTaken();
	}

	public SSLInfo getSSLInfo()
	{
		return method.getSSLSession() == null ? null : new SSLInfo( method.getSSLSession() );
	}

	public String getProperty( String name )
	{
		return properties.get( name );
	}

	public void setProperty( String name, String value )
	{
		properties.put( name, value );
	}
}
