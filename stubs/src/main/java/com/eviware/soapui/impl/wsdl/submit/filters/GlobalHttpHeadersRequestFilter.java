// Stand-in for the host application's filter that adds the global HTTP headers to every request. The
// headers are the global properties named "header.<Name>" (PropertyExpansionUtils), read on each
// request unless caching is on, then once.
package com.eviware.soapui.impl.wsdl.submit.filters;

import java.util.LinkedHashMap;
import java.util.Map;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.wsdl.submit.transports.http.ExtendedHttpMethod;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.model.propertyexpansion.PropertyExpansionUtils;

public class GlobalHttpHeadersRequestFilter extends AbstractRequestFilter
{
	private static final String PREFIX = "header.";
	private Map<String, String> cached;

	protected boolean isCacheHeaders()
	{
		return false;
	}

	private Map<String, String> headers()
	{
		if( cached != null )
			return cached;
		Map<String, String> headers = new LinkedHashMap<String, String>();
		for( Map.Entry<String, String> e : PropertyExpansionUtils.getGlobalProperties().getProperties().entrySet() )
			if( e.getKey().startsWith( PREFIX ) )
				headers.put( e.getKey().substring( PREFIX.length() ), e.getValue() );
		if( isCacheHeaders() )
			cached = headers;
		return headers;
	}

	@Override
	public void filterAbstractHttpRequest( SubmitContext context, AbstractHttpRequest<?> request )
	{
		Object method = context.getProperty( "httpMethod" );
		if( method instanceof ExtendedHttpMethod )
			for( Map.Entry<String, String> header : headers().entrySet() )
				( ( ExtendedHttpMethod )method ).setHeader( header.getKey(), header.getValue() );
	}
}
