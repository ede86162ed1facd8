package com.eviware.loadui.http.hc5;

import javax.annotation.Nullable;

import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManager;
import org.apache.hc.client5.http.socket.ConnectionSocketFactory;
import org.apache.hc.client5.http.socket.PlainConnectionSocketFactory;
import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.apache.hc.core5.http.URIScheme;
import org.apache.hc.core5.http.config.Registry;
import org.apache.hc.core5.pool.PoolConcurrencyPolicy;
import org.apache.hc.core5.pool.PoolReusePolicy;
import org.apache.hc.core5.util.TimeValue;

/**
 * HC5 {@link PoolingHttpClientConnectionManager} with soapUI-specific configuration:
 * <ul>
 *   <li>Registers only HTTP and HTTPS schemes.</li>
 *   <li>Accepts an optional {@link SSLConnectionSocketFactory} for HTTPS — either one
 *       supplied by the caller or HC5's default SSL socket factory.</li>
 *   <li>Uses {@link Hc5SoapUiConnectionOperator} instead of the default connection operator
 *       to record DNS-resolution and connect metrics into {@link com.eviware.soapui.impl.wsdl.submit.transports.http.support.metrics.SoapUIMetrics}.</li>
 *   <li>Uses a strict, LIFO connection pool without a time-to-live limit.</li>
 * </ul>
 *
 * <p>The {@link SSLConnectionSocketFactory} supplied at construction time handles TLS for
 * all HTTPS connections. When {@code null}, HC5's default SSL socket factory is used.
 */
public class Hc5SoapUiConnectionManager extends PoolingHttpClientConnectionManager
{
	/**
	 * @param sslSocketFactory SSL socket factory for HTTPS connections; if {@code null}
	 *                         HC5's default factory is used.
	 */
	public Hc5SoapUiConnectionManager( @Nullable SSLConnectionSocketFactory sslSocketFactory )
	{
		// STRICT enforces per-route and total limits exactly, LIFO hands out the most recently
		// used connection first, and a negative time-to-live means pooled connections never expire
		// by age.
		super(
				buildOperator( sslSocketFactory ),
				PoolConcurrencyPolicy.STRICT,
				PoolReusePolicy.LIFO,
				TimeValue.NEG_ONE_MILLISECOND,
				null );
	}


	// ---------------------------------------------------------------------------
	// Private helpers
	// ---------------------------------------------------------------------------

	/**
	 * Builds the {@link Hc5SoapUiConnectionOperator} with an HTTP + HTTPS socket-factory
	 * registry.  For HTTPS, uses {@code sslSocketFactory} if provided; otherwise falls back to
	 * {@link org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory#getSocketFactory()}.
	 */
	private static Hc5SoapUiConnectionOperator buildOperator( @Nullable SSLConnectionSocketFactory sslSocketFactory )
	{
		org.apache.hc.core5.http.config.RegistryBuilder<ConnectionSocketFactory> registryBuilder =
				org.apache.hc.core5.http.config.RegistryBuilder.<ConnectionSocketFactory>create()
						.register( URIScheme.HTTP.id, PlainConnectionSocketFactory.getSocketFactory() );

		// A caller-supplied factory replaces the default for HTTPS only; plain HTTP always uses
		// the plain socket factory.
		if( sslSocketFactory != null )
		{
			registryBuilder.register( URIScheme.HTTPS.id, sslSocketFactory );
		}
		else
		{
			registryBuilder.register( URIScheme.HTTPS.id, SSLConnectionSocketFactory.getSocketFactory() );
		}

		Registry<ConnectionSocketFactory> registry = registryBuilder.build();
		// Null resolvers let the parent operator choose its default scheme-port and DNS resolvers.
		return new Hc5SoapUiConnectionOperator( registry, null, null );
	}
}
