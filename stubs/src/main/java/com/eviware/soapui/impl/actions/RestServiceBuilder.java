// Stand-in for the host application's builder of a REST service from a URL: a GET request of the
// project to that URL, whose resource has the URL's query parameters (with their values).
package com.eviware.soapui.impl.actions;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.wsdl.WsdlProject;

public class RestServiceBuilder
{
	public RestServiceBuilder()
	{
	}

	/** MalformedURLException when the text is not a URL. */
	public RestRequest createRestService( WsdlProject project, String url ) throws MalformedURLException
	{
		URI uri;
		try
		{
			uri = new URL( url.trim() ).toURI();
		}
		catch( URISyntaxException e )
		{
			throw new MalformedURLException( e.getMessage() );
		}
		String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
		RestRequest request = new RestRequest( path, project );
		request.setMethod( "GET" );
		request.setEndpoint( url.trim() );
		if( uri.getRawQuery() != null )
			for( String pair : uri.getRawQuery().split( "&" ) )
			{
				if( pair.isEmpty() )
					continue;
				int eq = pair.indexOf( '=' );
				String name = URLDecoder.decode( eq < 0 ? pair : pair.substring( 0, eq ), StandardCharsets.UTF_8 );
				String value = eq < 0 ? "" : URLDecoder.decode( pair.substring( eq + 1 ), StandardCharsets.UTF_8 );
				request.getResource().getParams().addProperty( name, value );
			}
		return request;
	}
}
