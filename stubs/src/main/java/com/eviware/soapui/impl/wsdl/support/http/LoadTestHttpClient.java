// Stand-in for the host application's HTTP client of a load test (the program builds its own, 016_http).
package com.eviware.soapui.impl.wsdl.support.http;

import java.io.IOException;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.protocol.HttpContext;

import com.eviware.soapui.impl.wsdl.submit.transports.http.ExtendedHttpMethod;

public interface LoadTestHttpClient
{
	CloseableHttpResponse execute( ExtendedHttpMethod method, HttpContext context ) throws IOException;

	int getMaxTotalConnections();

	int getDefaultMaxPerRoute();

	int getInFlightCount();

	void close() throws IOException;
}
