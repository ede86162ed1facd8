package com.eviware.loadui.http.hc5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;

import org.apache.http.protocol.BasicHttpContext;
import org.junit.Test;

import com.eviware.loadui.http.DefaultLoadTestHttpClientFactory;
import com.eviware.soapui.impl.wsdl.submit.transports.http.ExtendedHttpMethod;
import com.eviware.soapui.impl.wsdl.support.http.LoadTestHttpClient;
import com.eviware.soapui.impl.wsdl.support.http.LoadTestHttpClientConfig;
import com.sun.net.httpserver.HttpServer;

/**
 * The load-test client times the connection it opens for a request.
 */
public class Hc5LoadTestHttpClientTest
{
	@Test
	public void recordsConnectTimeOfANewConnection() throws Exception
	{
		// The server binds to loopback on a free port, so the client's request opens a new local
		// connection.
		HttpServer server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		server.createContext( "/", exchange -> {
			// Length -1 sends no body, so the response is complete after the headers.
			exchange.sendResponseHeaders( 204, -1 );
			exchange.close();
		} );
		server.start();
		// A freshly created client has no pooled connection, so this request has to connect.
		LoadTestHttpClient client = new DefaultLoadTestHttpClientFactory().create( new LoadTestHttpClientConfig() );
		try
		{
			ExtendedHttpMethod method = new ExtendedHttpMethod( "GET", URI.create( "http://127.0.0.1:"
					+ server.getAddress().getPort() + "/" ) );
			assertEquals( 204, client.execute( method, new BasicHttpContext() ).getStatusLine().getStatusCode() );
			// A positive duration shows the connection opened for this request was timed.
			assertTrue( method.getMetrics().getConnectTimer().getDurationNanos() > 0 );
		}
		finally
		{
			// The client is closed before the server stops.
			client.close();
			server.stop( 0 );
		}
	}
}
