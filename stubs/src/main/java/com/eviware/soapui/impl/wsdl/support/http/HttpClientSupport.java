// Stand-in for the host application's shared HTTP client support: one pooled connection manager
// (Apache HttpClient 4) that clients may share, and fresh request contexts.
package com.eviware.soapui.impl.wsdl.support.http;

import java.util.concurrent.TimeUnit;

import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class HttpClientSupport
{
	private static final SoapUIHttpClient httpClient = new SoapUIHttpClient();

	public static SoapUIHttpClient getHttpClient()
	{
		return httpClient;
	}

	public static HttpContext createEmptyContext()
	{
		return new BasicHttpContext();
	}

	/** Closes the pooled connections that are idle. */
	public static void clearIdleCashedClients()
	{
		httpClient.getHttpClientConnectionManager().closeIdleConnections( 0, TimeUnit.MILLISECONDS );
	}

	public static class SoapUIHttpClient
	{
		private final PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager();

		public HttpClientConnectionManager getHttpClientConnectionManager()
		{
			return connectionManager;
		}
	}
}
