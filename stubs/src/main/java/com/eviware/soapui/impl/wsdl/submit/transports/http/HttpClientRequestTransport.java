// Stand-in for the host application's HTTP transport: makes the HTTP method of a request (endpoint with
// properties expanded, method, headers, body), lets the filters change it, sends it with Apache
// HttpClient 4 over the shared connection pool, and leaves a response in the submit context
// ("httpResponse").
package com.eviware.soapui.impl.wsdl.submit.transports.http;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.protocol.HttpContext;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.support.AbstractHttpRequestInterface;
import com.eviware.soapui.impl.wsdl.submit.RequestFilter;
import com.eviware.soapui.impl.wsdl.support.http.HttpClientSupport;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.iface.Response;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.model.propertyexpansion.PropertyExpander;

public class HttpClientRequestTransport
{
	private static final CloseableHttpClient client = HttpClients.custom()
			.setConnectionManager( HttpClientSupport.getHttpClient().getHttpClientConnectionManager() )
			.setConnectionManagerShared( true ).build();

	private final List<RequestFilter> filters = new CopyOnWriteArrayList<RequestFilter>();

	public void addRequestFilter( RequestFilter filter )
	{
		filters.add( filter );
	}

	public List<RequestFilter> getFilters()
	{
		return filters;
	}

	public Response sendRequest( SubmitContext submitContext, Request request ) throws Exception
	{
		AbstractHttpRequestInterface httpRequest = ( AbstractHttpRequestInterface )request;
		ExtendedHttpMethod method = createHttpMethod( httpRequest );
		submitContext.setProperty( "httpMethod", method );
		filterRequest( submitContext, httpRequest );
		try
		{
			submitRequest( method, ( HttpContext )submitContext.getProperty( "#HTTP_STATE" ) );
		}
		finally
		{
			for( RequestFilter filter : filters )
				filter.afterRequest( submitContext, httpRequest );
			if( !submitContext.hasProperty( "httpResponse" ) )
				createDefaultResponse( submitContext, httpRequest, method );
		}
		return ( Response )submitContext.getProperty( "httpResponse" );
	}

	protected HttpResponse submitRequest( ExtendedHttpMethod method, HttpContext context ) throws IOException
	{
		method.afterWriteRequest();
		HttpResponse response = client.execute( method, context );
		// This stub always passes null as the SSL session, even for HTTPS, so
		// BaseHttpResponse.getSSLInfo() gives null; the application's transport passes the session
		// of the SSL connection.
		method.afterReadResponse( null );
		method.setHttpResponse( response );
		return response;
	}

	public ExtendedHttpMethod createHttpMethod( AbstractHttpRequestInterface request )
	{
		AbstractHttpRequest<?> http = ( AbstractHttpRequest<?> )request;
		String endpoint = PropertyExpander.expandProperties( http.getEndpoint() );
		ExtendedHttpMethod method = new ExtendedHttpMethod( http.getMethod(), endpoint == null ? null : URI.create( endpoint ) );
		for( String name : http.getRequestHeaders().keySet() )
			for( String value : http.getRequestHeaders().get( name ) )
				method.addHeader( name, PropertyExpander.expandProperties( value ) );
		if( http.getRequestContent() != null && !http.getRequestContent().isEmpty() )
			method.setEntity( new StringEntity( PropertyExpander.expandProperties( http.getRequestContent() ),
					java.nio.charset.StandardCharsets.UTF_8 ) );
		return method;
	}

	public void filterRequest( SubmitContext submitContext, AbstractHttpRequestInterface request )
	{
		for( RequestFilter filter : filters )
			filter.filterRequest( submitContext, request );
	}

	public void createDefaultResponse( SubmitContext submitContext, AbstractHttpRequestInterface request,
			ExtendedHttpMethod method )
	{
		submitContext.setProperty( "httpResponse", new BaseHttpResponse( request, method ) );
	}
}
