// Stand-in for the host application's HTTP method of one request (Apache HttpClient 4): method name,
// URI, headers and body to send, and the response, its body and the metrics' timings once sent (its own
// start and failure are not kept: nothing here reads them).
package com.eviware.soapui.impl.wsdl.submit.transports.http;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLSession;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.util.EntityUtils;

import com.eviware.soapui.impl.wsdl.submit.transports.http.support.metrics.SoapUIMetrics;

public class ExtendedHttpMethod extends HttpEntityEnclosingRequestBase
{
	private final String method;
	private final SoapUIMetrics metrics = new SoapUIMetrics();
	private HttpResponse httpResponse;
	private byte[] responseBody;
	private SSLSession sslSession;

	public ExtendedHttpMethod( String method, URI uri )
	{
		this.method = method;
		setURI( uri );
	}

	@Override
	public String getMethod()
	{
		return method;
	}

	public SoapUIMetrics getMetrics()
	{
		return metrics;
	}

	public void initStartTime()
	{
	}

	/** Called once the request is written (before the client sends it). */
	public void afterWriteRequest()
	{
		metrics.getTimeToFirstByteTimer().start();
	}

	/** Keeps the response and reads its whole body. */
	public void setHttpResponse( HttpResponse httpResponse ) throws IOException
	{
		this.httpResponse = httpResponse;
		HttpEntity entity = httpResponse.getEntity();
		responseBody = entity == null ? new byte[0] : EntityUtils.toByteArray( entity );
	}

	/** Called when the response has arrived, with the connection's SSL session (null without SSL). */
	public void afterReadResponse( SSLSession sslSession )
	{
		metrics.getTimeToFirstByteTimer().stop();
		this.sslSession = sslSession;
	}

	public SSLSession getSSLSession()
	{
		return sslSession;
	}

	public HttpResponse getHttpResponse()
	{
		return httpResponse;
	}

	public byte[] getResponseBody()
	{
		return responseBody;
	}

	public String getResponseCharSet()
	{
		ContentType type = httpResponse == null || httpResponse.getEntity() == null ? null : ContentType.get( httpResponse
				.getEntity() );
		Charset charset = type == null || type.getCharset() == null ? StandardCharsets.UTF_8 : type.getCharset();
		return charset.name();
	}

	public String getResponseBodyAsString()
	{
		return responseBody == null ? null : new String( responseBody, Charset.forName( getResponseCharSet() ) );
	}

	public void setFailed( Throwable failure )
	{
	}
}
