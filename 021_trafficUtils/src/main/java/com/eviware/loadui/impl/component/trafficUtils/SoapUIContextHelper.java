/*
 * Turns the HTTP exchange that a soapUI run leaves in a StringToObjectMap under the key
 * "httpMethod" into raw, wire-style text, and also reads the status code. Each method first checks
 * that this entry is an ExtendedHttpMethod, and returns -1 or null when it is not. Request and
 * response text both take the form: start line, headers ending in CRLF, a blank line, then the
 * body.
 */
package com.eviware.loadui.impl.component.trafficUtils;

import com.eviware.soapui.impl.wsdl.submit.transports.http.ExtendedHttpMethod;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.types.StringToObjectMap;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;

public class SoapUIContextHelper
{

	public static final String CRLF = "\r\n";
	public static final String NAME_VALUE_SEPARATOR = ": ";

	/**
	 * Yields -1 both when the map holds no ExtendedHttpMethod and when that method has no
	 * response.
	 */
	public static int getStatusCode( StringToObjectMap context )
	{
		if( context.get( "httpMethod" ) instanceof ExtendedHttpMethod )
		{
			ExtendedHttpMethod httpMethod = ( ExtendedHttpMethod )context.get( "httpMethod" );
			if( httpMethod.getHttpResponse() != null )
			{
				return httpMethod.getHttpResponse().getStatusLine().getStatusCode();
			}

		}
		return -1;
	}

	/**
	 * Every header, the last included, is followed by CRLF, so an empty array gives an empty
	 * string.
	 */
	public static String getHeadersAsString( Header[] headers )
	{
		StringBuilder builder = new StringBuilder();
		for( Header header : headers )
		{
			builder.append( header.toString() );
			builder.append( CRLF );

		}

		return builder.toString();
	}

	public static String getRequest( StringToObjectMap context )
	{
		if( context.get( "httpMethod" ) instanceof ExtendedHttpMethod )
		{
			ExtendedHttpMethod httpMethod = ( ExtendedHttpMethod )context.get( "httpMethod" );

			StringBuilder builder = new StringBuilder();
			builder.append( httpMethod.getRequestLine() );
			builder.append( CRLF );

			for( Header header : httpMethod.getAllHeaders() )
			{
				builder.append( header.toString() );
				builder.append( CRLF );
			}

			// A requestContent entry must be present; the blank line before the body is added only
			// when that content is non-empty.
			String content = context.get( "requestContent" ).toString();
			if( StringUtils.hasContent( content ) )
			{
				builder.append( CRLF );
				builder.append( content );
			}

			return builder.toString();
		}
		return null;
	}

	public static String getResponse( StringToObjectMap context )
	{
		if( context.get( "httpMethod" ) instanceof ExtendedHttpMethod )
		{
			ExtendedHttpMethod httpMethod = ( ExtendedHttpMethod )context.get( "httpMethod" );
			try
			{
				StringBuilder builder = new StringBuilder();
				// Any exception from here on, such as a missing response, yields null rather than
				// partial text.
				builder.append( httpMethod.getHttpResponse().getStatusLine() );
				builder.append( CRLF );

				for( Header header : httpMethod.getHttpResponse().getAllHeaders() )
				{
					builder.append( header.getName() );
					builder.append( NAME_VALUE_SEPARATOR );
					builder.append( header.getValue() );
					builder.append( CRLF );
				}

				builder.append( CRLF );
				// Without a declared charset, the raw body bytes are decoded as UTF-8. If reading
				// them fails, the text ends after the blank line.
				if( httpMethod.getResponseCharSet() == null )
				{
					try
					{
						builder.append( new String( httpMethod.getResponseBody(), StandardCharsets.UTF_8 ) );
					}
					catch( Exception e )
					{
						// body could not be read; leave it out
					}
				}
				else
				{
					builder.append( httpMethod.getResponseBodyAsString() );
				}

				return builder.toString();
			}
			catch( Exception e )
			{
				// no usable response available
			}
		}
		return null;
	}
}
