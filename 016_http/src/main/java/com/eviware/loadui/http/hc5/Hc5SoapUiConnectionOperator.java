package com.eviware.loadui.http.hc5;

import com.eviware.soapui.impl.wsdl.submit.transports.http.support.metrics.SoapUIMetrics;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.apache.hc.client5.http.DnsResolver;
import org.apache.hc.client5.http.SchemePortResolver;
import org.apache.hc.client5.http.impl.io.DefaultHttpClientConnectionOperator;
import org.apache.hc.client5.http.io.ManagedHttpClientConnection;
import org.apache.hc.client5.http.socket.ConnectionSocketFactory;
import org.apache.hc.core5.http.HttpHost;
import org.apache.hc.core5.http.config.Lookup;
import org.apache.hc.core5.http.io.SocketConfig;
import org.apache.hc.core5.http.protocol.HttpContext;
import org.apache.hc.core5.util.Timeout;

/**
 * HC5 {@link DefaultHttpClientConnectionOperator} that records DNS-resolution and connect
 * timings into the {@link SoapUIMetrics} stored in the HC5 {@link HttpContext}.
 *
 * <h3>Timing approach</h3>
 * <p>HC5's {@code connect()} method combines DNS resolution and TCP connect in a single call,
 * so a precise DNS timing split is not available here.  Both
 * {@link SoapUIMetrics#getDNSTimer()} and {@link SoapUIMetrics#getConnectTimer()} are started
 * before and stopped after the whole {@code connect()} call.
 */
public class Hc5SoapUiConnectionOperator extends DefaultHttpClientConnectionOperator
{
	/** Key in the HC5 {@link HttpContext} under which {@link SoapUIMetrics} are stored. */
	public static final String SOAPUI_METRICS_ATTR = "soapui.metrics";

	public Hc5SoapUiConnectionOperator( Lookup<ConnectionSocketFactory> socketFactoryRegistry,
			SchemePortResolver schemePortResolver,
			DnsResolver dnsResolver )
	{
		super( socketFactoryRegistry, schemePortResolver, dnsResolver );
	}

	/**
	 * Connects the {@link ManagedHttpClientConnection}, capturing DNS+connect timing into
	 * the {@link SoapUIMetrics} stored under {@link #SOAPUI_METRICS_ATTR} in the HC5 context.
	 *
	 * <p>Both {@code SoapUIMetrics.getDNSTimer()} and {@code SoapUIMetrics.getConnectTimer()}
	 * cover the full {@code super.connect()} call (DNS resolution + TCP handshake combined).
	 * The timers are stopped on success and when an {@link IOException} is thrown.
	 */
	@Override
	public void connect(
			ManagedHttpClientConnection conn,
			HttpHost host,
			InetSocketAddress localAddress,
			Timeout connectTimeout,
			SocketConfig socketConfig,
			Object attachment,
			HttpContext context ) throws IOException
	{
		// Metrics are optional: when the attribute is absent the connect runs untimed.
		SoapUIMetrics metrics = ( SoapUIMetrics )context.getAttribute( SOAPUI_METRICS_ATTR );
		startTimers( metrics );
		try
		{
			super.connect( conn, host, localAddress, connectTimeout, socketConfig, attachment, context );
			stopTimers( metrics );
		}
		catch( IOException e )
		{
			// Timers are stopped before rethrowing so a failed connect still leaves them stopped;
			// other exception types pass through with the timers left running.
			stopTimers( metrics );
			throw e;
		}
	}

	/**
	 * DNS and connect timers start together because the parent connect does both in one call, so
	 * both end up measuring the same span.
	 */
	private static void startTimers( SoapUIMetrics metrics )
	{
		if( metrics != null )
		{
			metrics.getDNSTimer().start();
			metrics.getConnectTimer().start();
		}
	}

	private static void stopTimers( SoapUIMetrics metrics )
	{
		if( metrics != null )
		{
			metrics.getDNSTimer().stop();
			metrics.getConnectTimer().stop();
		}
	}

}
