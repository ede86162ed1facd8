package com.eviware.loadui.http.hc5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.client.BasicCredentialsProvider;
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
		// Port 0 lets the system pick a free port; a backlog of 0 means the system default.
		HttpServer server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		server.createContext( "/", exchange -> {
			// A length of -1 sends the headers with no body.
			exchange.sendResponseHeaders( 204, -1 );
			exchange.close();
		} );
		server.start();
		LoadTestHttpClient client = new DefaultLoadTestHttpClientFactory().create( new LoadTestHttpClientConfig() );
		try
		{
			ExtendedHttpMethod method = new ExtendedHttpMethod( "GET", URI.create( "http://127.0.0.1:"
					+ server.getAddress().getPort() + "/" ) );
			assertEquals( 204, client.execute( method, new BasicHttpContext() ).getStatusLine().getStatusCode() );
			// A fresh client has no pooled connection, so this request had to connect and the
			// timer must show more than zero.
			assertTrue( method.getMetrics().getConnectTimer().getDurationNanos() > 0 );
		}
		finally
		{
			client.close();
			server.stop( 0 );
		}
	}

	@Test
	public void sendsCredentialsOnlyToTheHostTheyAreFor() throws Exception
	{
		HttpServer server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		server.createContext( "/", exchange -> {
			// Only the header's presence is checked, not its value.
			boolean authorized = exchange.getRequestHeaders().containsKey( "Authorization" );
			// The challenge goes on every response, so a 401 invites the client to retry with
			// Basic credentials.
			exchange.getResponseHeaders().add( "WWW-Authenticate", "Basic realm=\"r\"" );
			exchange.sendResponseHeaders( authorized ? 204 : 401, -1 );
			exchange.close();
		} );
		server.start();
		LoadTestHttpClient client = new DefaultLoadTestHttpClientFactory().create( new LoadTestHttpClientConfig() );
		try
		{
			URI uri = URI.create( "http://127.0.0.1:" + server.getAddress().getPort() + "/" );
			BasicCredentialsProvider credentials = new BasicCredentialsProvider();
			credentials.setCredentials( new AuthScope( "other.example", 80 ), new UsernamePasswordCredentials( "o", "p" ) );
			BasicHttpContext context = new BasicHttpContext();
			// The context attribute name HttpClient 4 uses for the credentials provider of a
			// request.
			context.setAttribute( "http.auth.credentials-provider", credentials );
			// The provider only knows other.example:80, so the client has nothing to answer the
			// challenge with and the 401 comes through.
			assertEquals( 401, client.execute( new ExtendedHttpMethod( "GET", uri ), context ).getStatusLine().getStatusCode() );
			// The same provider object stays in the context, so adding a scope for this exact host
			// and port lets the retry succeed.
			credentials.setCredentials( new AuthScope( "127.0.0.1", uri.getPort() ), new UsernamePasswordCredentials( "u", "p" ) );
			assertEquals( 204, client.execute( new ExtendedHttpMethod( "GET", uri ), context ).getStatusLine().getStatusCode() );
		}
		finally
		{
			client.close();
			server.stop( 0 );
		}
	}
}
