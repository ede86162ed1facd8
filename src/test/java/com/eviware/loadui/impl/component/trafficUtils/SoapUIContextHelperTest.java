package com.eviware.loadui.impl.component.trafficUtils;

import static org.junit.Assert.assertEquals;

import java.net.URI;

import org.junit.Test;

import com.eviware.soapui.impl.wsdl.submit.transports.http.ExtendedHttpMethod;
import com.eviware.soapui.support.types.StringToObjectMap;

/**
 * The request text of a request without a body (as the load-test transport leaves it for a GET).
 */
public class SoapUIContextHelperTest
{
	@Test
	public void requestWithoutBodyIsRequestLineAndHeaders()
	{
		ExtendedHttpMethod method = new ExtendedHttpMethod( "GET", URI.create( "http://127.0.0.1:8080/ping" ) );
		method.addHeader( "Accept", "text/plain" );
		StringToObjectMap context = new StringToObjectMap();
		context.put( "httpMethod", method );
		context.put( "requestContent", null );
		assertEquals( "GET http://127.0.0.1:8080/ping HTTP/1.1\r\nAccept: text/plain\r\n",
				SoapUIContextHelper.getRequest( context ) );
	}
}
