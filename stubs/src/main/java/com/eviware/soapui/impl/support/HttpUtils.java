// Stand-in for the host application's HTTP helpers.
package com.eviware.soapui.impl.support;

import java.net.URI;

public class HttpUtils
{
	/** True for an absolute http or https URL with a host. */
	public static boolean isValidUrl( String url )
	{
		try
		{
			URI uri = new URI( url.trim() );
			return ( "http".equalsIgnoreCase( uri.getScheme() ) || "https".equalsIgnoreCase( uri.getScheme() ) )
					&& uri.getHost() != null;
		}
		catch( Exception e )
		{
			return false;
		}
	}
}
