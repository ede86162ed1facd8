package com.eviware.loadui.test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.rules.ExternalResource;

import com.sun.net.httpserver.HttpServer;

/**
 * A loopback HTTP server for the tests' load tests: answers every request with 200 and no body, and
 * counts them.
 */
public class LoopbackServer extends ExternalResource
{
	public final AtomicInteger requests = new AtomicInteger();
	private HttpServer server;

	@Override
	protected void before() throws Throwable
	{
		// Port 0 lets the system pick a free port, which url() reads back. A backlog of 0 takes
		// the system default.
		server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		server.createContext( "/", exchange -> {
			requests.incrementAndGet();
			// A length of -1 sends no body, so the exchange closes without writing to the stream.
			exchange.sendResponseHeaders( 200, -1 );
			exchange.close();
		} );
		server.start();
	}

	@Override
	protected void after()
	{
		// Stops at once, without waiting for exchanges in flight.
		server.stop( 0 );
	}

	/**
	 * Only valid between before() and after(); outside them the server is null.
	 */
	public String url()
	{
		return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
	}

	/**
	 * The system property the sample project's request goes to, as the runner's -D option takes it.
	 */
	public String target()
	{
		return "target=" + url();
	}

	/**
	 * Runs the body with an empty console of its own: under surefire System.in carries the fork's
	 * commands, and the runner's console waits on them.
	 */
	public static <T> T onOwnConsole( Callable<T> body ) throws Exception
	{
		// The original stream is restored in finally, even if the body throws.
		InputStream stdin = System.in;
		System.setIn( new ByteArrayInputStream( new byte[0] ) );
		try
		{
			return body.call();
		}
		finally
		{
			System.setIn( stdin );
		}
	}
}
