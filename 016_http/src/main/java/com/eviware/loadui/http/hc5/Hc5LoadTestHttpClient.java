package com.eviware.loadui.http.hc5;

import com.eviware.soapui.impl.wsdl.submit.transports.http.ExtendedHttpMethod;
import com.eviware.soapui.impl.wsdl.submit.transports.http.support.metrics.SoapUIMetrics;
import com.eviware.soapui.impl.wsdl.support.http.LoadTestHttpClient;
import com.eviware.soapui.impl.wsdl.support.http.LoadTestHttpClientConfig;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import org.apache.hc.client5.http.config.RequestConfig;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.HttpClientBuilder;
import org.apache.hc.client5.http.impl.classic.HttpClients;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManager;
import org.apache.hc.client5.http.protocol.HttpClientContext;

import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.apache.hc.core5.http.ClassicHttpRequest;
import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.io.SocketConfig;
import org.apache.hc.core5.http.io.entity.ByteArrayEntity;
import org.apache.hc.core5.http.io.entity.InputStreamEntity;
import org.apache.hc.core5.http.message.BasicClassicHttpRequest;
import org.apache.hc.core5.util.Timeout;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * HC5-backed implementation of {@link LoadTestHttpClient} for the loadUI
 * load-test phase.
 *
 * <p>Key properties:
 * <ul>
 *   <li>Uses HC5 {@link PoolingHttpClientConnectionManager} with
 *       {@link Hc5SoapUiConnectionManager}.</li>
 *   <li>Automatic retries disabled (appropriate for benchmarking).</li>
 *   <li>HTTP-level redirect handling disabled.</li>
 *   <li>{@link SoapUIMetrics} is propagated through the HC5 context if present.</li>
 *   <li>All request/response translation is handled transparently.</li>
 * </ul>
 */
public class Hc5LoadTestHttpClient implements LoadTestHttpClient
{
	private static final Logger LOG = LogManager.getLogger( Hc5LoadTestHttpClient.class );

	private final CloseableHttpClient hc5Client;
	private final PoolingHttpClientConnectionManager connectionManager;
	private final int maxTotalConnections;
	private final int defaultMaxPerRoute;
	/**
	 * Counts calls currently inside execute, including translation and post-processing, not just
	 * open connections.
	 */
	private final AtomicInteger inFlightCount = new AtomicInteger( 0 );


	/**
	 * Constructs the HC5 client from the given config.
	 *
	 * @param cfg immutable configuration snapshot
	 */
	public Hc5LoadTestHttpClient( LoadTestHttpClientConfig cfg )
	{
		this.maxTotalConnections = cfg.maxTotalConnections;
		this.defaultMaxPerRoute = cfg.defaultMaxPerRoute;

		// Build the SSL socket factory.
		SSLContext sslContext = cfg.sslContext;
		SSLConnectionSocketFactory hc5SslFactory;
		if( sslContext != null )
		{
			// An SSL context from the config (e.g. built from the configured keystore) takes
			// priority over the system default.
			hc5SslFactory = new SSLConnectionSocketFactory( sslContext );
		}
		else
		{
			// Fall back to the system default SSL context.
			try
			{
				hc5SslFactory = SSLConnectionSocketFactory.getSocketFactory();
			}
			catch( Exception e )
			{
				LOG.warn( "Could not get default HC5 SSL socket factory; HTTPS may not work", e );
				// A null factory is handed on as is; HTTPS may then fail at connect time rather
				// than here.
				hc5SslFactory = null;
			}
		}

		connectionManager = new Hc5SoapUiConnectionManager( hc5SslFactory );

		// Synchronize connection pool limits from the config.
		connectionManager.setMaxTotal( cfg.maxTotalConnections );
		connectionManager.setDefaultMaxPerRoute( cfg.defaultMaxPerRoute );

		// Socket-level read timeout.
		SocketConfig socketConfig = null;
		// Zero or negative means no explicit socket timeout and keeps the library default.
		if( cfg.socketTimeoutMs > 0 )
		{
			socketConfig = SocketConfig.custom()
					.setSoTimeout( Timeout.of( cfg.socketTimeoutMs, TimeUnit.MILLISECONDS ) )
					.build();
			connectionManager.setDefaultSocketConfig( socketConfig );
		}

		// Build the underlying HC5 client.
		HttpClientBuilder clientBuilder = HttpClients.custom()
				.setConnectionManager( connectionManager )
				// Benchmarking: no automatic retries.
				.disableAutomaticRetries()
				.disableRedirectHandling();

		// Default request timeouts: the socket timeout if set, otherwise 60 seconds.
		Timeout connTimeout = cfg.socketTimeoutMs > 0
				? Timeout.of( cfg.socketTimeoutMs, TimeUnit.MILLISECONDS )
				: Timeout.ofSeconds( 60 );
		clientBuilder.setDefaultRequestConfig(
				RequestConfig.custom()
						.setResponseTimeout( connTimeout )
						.setConnectionRequestTimeout( connTimeout )
						.setConnectTimeout( connTimeout )
						.build() );

		this.hc5Client = clientBuilder.build();
	}



	@Override
	public CloseableHttpResponse execute( ExtendedHttpMethod method, HttpContext hc4Ctx ) throws IOException
	{
		// Incremented before any work and decremented in finally, so the count stays balanced on
		// every exit path.
		inFlightCount.incrementAndGet();
		try
		{
			// 1. Translate the HC4 method to an HC5 ClassicHttpRequest.
			ClassicHttpRequest hc5Request = translateRequest( method );

			// 2. Migrate the HC4 context to an HC5 context.
			HttpClientContext hc5Context = Hc4ToHc5ContextAdapter.adapt( hc4Ctx );

			// 3. Copy the SoapUIMetrics if present.
			SoapUIMetrics metrics = method.getMetrics();
			if( metrics != null )
			{
				// Request-scoped metrics are attached under this key so HC5-side components can
				// record timings for this request.
				hc5Context.setAttribute( "soapui.metrics", metrics );
			}

			// 4. Execute.
			org.apache.hc.client5.http.impl.classic.CloseableHttpResponse hc5Response =
					hc5Client.execute( hc5Request, hc5Context );
			try
			{
				// 5. Retrieve the SSL session from the context post-execution.
				javax.net.ssl.SSLSession sslSession = null;
				try
				{
					// Read after execution because the session exists only once the connection is
					// established; plain HTTP leaves it null.
					sslSession = hc5Context.getSSLSession();
				}
				catch( Exception ignored )
				{
					// No SSL session is passed on.
				}

				// 6. Fire afterReadResponse so the method can inspect the response.
				method.afterReadResponse( sslSession );

				// 7. Wrap the HC5 response in the HC4 adapter interface and return it.
				//    The caller is responsible for closing it.
				Hc5ResponseAdapter adapter = new Hc5ResponseAdapter( hc5Response, metrics );

				// 8. Sync any cookies from the HC5 CookieStore back to the HC4 context's
				//    CookieStore so they are available for subsequent requests.
				Hc4ToHc5ContextAdapter.syncCookiesBack( hc5Context, hc4Ctx );

				return adapter;
			}
			catch( Exception e )
			{
				// If post-execution steps throw, close the raw HC5 response to avoid leaks.
				try { hc5Response.close(); } catch( IOException closeEx )
				{
					LOG.trace( "Failed to close HC5 response after exception: {}", closeEx.getMessage() );
				}
				throw e;
			}
		}
		catch( IOException e )
		{
			LOG.debug( "HC5 request failed: {}", e.getMessage() );
			throw e;
		}
		finally
		{
			inFlightCount.decrementAndGet();
		}
	}



	@Override
	public int getMaxTotalConnections()
	{
		return maxTotalConnections;
	}

	@Override
	public int getDefaultMaxPerRoute()
	{
		return defaultMaxPerRoute;
	}

	@Override
	public int getInFlightCount()
	{
		return inFlightCount.get();
	}

	@Override
	public void close() throws IOException
	{
		int remaining = inFlightCount.get();
		if( remaining > 0 )
		{
			// Closing does not wait for running requests; it shuts the pool down beneath them.
			LOG.info( "Closing HC5 client with {} in-flight requests — they will be interrupted", remaining );
		}
		hc5Client.close();
	}

	// Request translation (HC4 ExtendedHttpMethod → HC5 ClassicHttpRequest)

	/**
	 * Builds an HC5 {@link ClassicHttpRequest} that mirrors the HC4
	 * {@link ExtendedHttpMethod}.
	 *
	 * <p>The URI from {@code HttpRequestBase#getURI()} (HC4) is a
	 * {@link java.net.URI} - the same type HC5 uses in
	 * {@link BasicClassicHttpRequest#BasicClassicHttpRequest(String, java.net.URI)}.
	 *
	 * @param method the HC4 method to translate
	 * @return an HC5 request ready for execution
	 * @throws IOException if the URI is unavailable (e.g. the method was cancelled during shutdown)
	 */
	private ClassicHttpRequest translateRequest( ExtendedHttpMethod method ) throws IOException
	{
		URI uri = method.getURI();
		// A null URI is reported as an IOException so callers handle it like any other request
		// failure.
		if( uri == null )
		{
			throw new IOException( "Request URI is null – request was likely cancelled during load test shutdown" );
		}

		BasicClassicHttpRequest hc5Request =
				new BasicClassicHttpRequest( method.getMethod(), uri );

		// Copy all headers from the HC4 method to the HC5 request.
		for( org.apache.http.Header hc4Header : method.getAllHeaders() )
		{
			// Headers are copied by name and value in order, so repeated headers stay separate.
			hc5Request.addHeader( hc4Header.getName(), hc4Header.getValue() );
		}

		// Copy entity body if the method is entity-enclosing (POST, PUT, etc.).
		if( method instanceof org.apache.http.HttpEntityEnclosingRequest )
		{
			org.apache.http.HttpEntityEnclosingRequest entityRequest =
					(org.apache.http.HttpEntityEnclosingRequest) method;
			org.apache.http.HttpEntity hc4Entity = entityRequest.getEntity();
			if( hc4Entity != null )
			{
				// Unparseable content types fall back to application/octet-stream.
				ContentType contentType = parseContentType( hc4Entity.getContentType() );

				// Repeatable bodies are buffered fully into memory; large bodies cost their whole
				// size per request.
				if( hc4Entity.isRepeatable() )
				{
					// ByteArrayEntity allows request re-transmission.
					byte[] bytes = EntityUtils.toByteArray( hc4Entity );
					hc5Request.setEntity( new ByteArrayEntity( bytes, contentType ) );
				}
				else
				{
					// Non-repeatable bodies are streamed.
					hc5Request.setEntity( new InputStreamEntity(
							hc4Entity.getContent(),
							hc4Entity.getContentLength(),
							contentType ) );
				}
			}
		}

		return hc5Request;
	}

	/**
	 * Safely parses an HTTP Content-Type header value into an HC5 {@link ContentType}.
	 *
	 * <p>{@link ContentType#parse(CharSequence)} may throw for unknown charsets or
	 * malformed values. On a missing header or any parsing failure the method returns
	 * {@link ContentType#APPLICATION_OCTET_STREAM} so the body is always preserved.
	 */
	private static ContentType parseContentType( org.apache.http.Header contentTypeHeader )
	{
		// A missing header also defaults to octet-stream so a body is never sent without a content
		// type.
		if( contentTypeHeader == null || contentTypeHeader.getValue() == null )
		{
			return ContentType.APPLICATION_OCTET_STREAM;
		}
		try
		{
			return ContentType.parse( contentTypeHeader.getValue() );
		}
		catch( Exception e )
		{
			// Unknown charsets or malformed header values.
			return ContentType.APPLICATION_OCTET_STREAM;
		}
	}

}
