package com.eviware.loadui.http.hc5;

import com.eviware.soapui.impl.wsdl.submit.transports.http.support.metrics.SoapUIMetrics;

import java.io.IOException;
import java.io.InputStream;

import org.apache.hc.core5.http.ClassicHttpResponse;
import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.HttpEntity;
import org.apache.hc.core5.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Buffers an Apache HttpClient 5 {@link ClassicHttpResponse} into an Apache HttpClient 4
 * {@link BasicHttpResponse} that also implements {@link CloseableHttpResponse}.
 *
 * <p>The body is fully buffered into a byte array, read through a {@link MetricsInputStream}
 * when {@link SoapUIMetrics} are given (the wrapper records time-to-first-byte and read timing).
 * After buffering, the HC5 response is closed (releasing the pooled connection), so the
 * {@link CloseableHttpResponse#close()} call is a no-op.
 */
public class Hc5ResponseAdapter extends BasicHttpResponse implements CloseableHttpResponse
{
	private static final Logger LOG = LogManager.getLogger( Hc5ResponseAdapter.class );

	/**
	 * Buffer {@code hc5Response} into this adapter, recording read timing via
	 * {@link MetricsInputStream} → {@link SoapUIMetrics}.
	 *
	 * @param hc5Response the HC5 response to buffer; closed after buffering
	 * @param metrics     metrics collector; may be {@code null}
	 */
	public Hc5ResponseAdapter( ClassicHttpResponse hc5Response, SoapUIMetrics metrics ) throws IOException
	{
		// The status line must be built in a static helper because super() has to run before any
		// instance code; a missing version falls back to HTTP/1.1 and a null reason to an empty
		// string.
		super( buildStatusLine( hc5Response ) );

		// Headers are copied one by one as new HC4 headers, keeping their order and any
		// duplicates.
		for( Header hc5Header : hc5Response.getHeaders() )
		{
			addHeader( new BasicHeader( hc5Header.getName(), hc5Header.getValue() ) );
		}

		HttpEntity hc5Entity = hc5Response.getEntity();
		if( hc5Entity != null )
		{
			MetricsInputStream metricsStream = null;
			try
			{
				InputStream rawStream = hc5Entity.getContent();
				// Wrap with MetricsInputStream so first-byte and read timing are
				// captured by SoapUIMetrics while the body is buffered into the byte array.
				byte[] bodyBytes;
				if( metrics != null )
				{
					metricsStream = new MetricsInputStream( rawStream, metrics );
					bodyBytes = metricsStream.readAllBytes();
				}
				else
				{
					bodyBytes = rawStream.readAllBytes();
				}

				ByteArrayEntity hc4Entity = new ByteArrayEntity( bodyBytes );

				// Content type and encoding are copied as header values only; the bytes are not
				// decoded here.
				String contentType = hc5Entity.getContentType();
				if( contentType != null )
				{
					hc4Entity.setContentType( contentType );
				}
				String contentEncoding = hc5Entity.getContentEncoding();
				if( contentEncoding != null )
				{
					hc4Entity.setContentEncoding( contentEncoding );
				}
				// The body is now a fixed byte array, so it is no longer chunked even if the
				// server sent it chunked.
				hc4Entity.setChunked( false );

				setEntity( hc4Entity );
			}
			catch( IOException e )
			{
				// On a read failure the error is passed on to the caller rather than returning
				// this response with a null entity.
				LOG.debug( "Failed to buffer response entity \u2013 stream may have been closed: {}", e.getMessage() );
				throw e;
			}
			finally
			{
				// Closing the metrics stream before the HC5 response stops the read timer even
				// when reading failed part way.
				if( metricsStream != null )
				{
					try
					{
						metricsStream.close();
					}
					catch( IOException e )
					{
						LOG.debug( "Error closing MetricsInputStream: {}", e.getMessage() );
					}
				}
				try
				{
					hc5Response.close();
				}
				catch( IOException e )
				{
					LOG.debug( "Error closing HC5 response after buffering: {}", e.getMessage() );
				}
			}
		}
		else
		{
			// Without an entity there is nothing to buffer, but the response still has to be
			// closed to release the connection.
			try
			{
				hc5Response.close();
			}
			catch( IOException e )
			{
				LOG.debug( "Error closing HC5 response (no entity): {}", e.getMessage() );
			}
		}
	}

	// ---------------------------------------------------------------------------
	// CloseableHttpResponse
	// ---------------------------------------------------------------------------

	/**
	 * No-op: the HC5 response and its underlying connection are already released
	 * when the constructor buffers the body into this adapter.
	 */
	@Override
	public void close() throws IOException
	{
		// Already released in the constructor.
	}

	// ---------------------------------------------------------------------------
	// Private helpers
	// ---------------------------------------------------------------------------

	private static StatusLine buildStatusLine( ClassicHttpResponse hc5Response )
	{
		ProtocolVersion hc5Version = hc5Response.getVersion();
		org.apache.http.ProtocolVersion hc4Version = hc5Version != null
				? new org.apache.http.ProtocolVersion( hc5Version.getProtocol(), hc5Version.getMajor(), hc5Version.getMinor() )
				: new org.apache.http.ProtocolVersion( "HTTP", 1, 1 );
		String reason = hc5Response.getReasonPhrase();
		if( reason == null )
			reason = "";
		return new BasicStatusLine( hc4Version, hc5Response.getCode(), reason );
	}
}
