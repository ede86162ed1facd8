// Stand-in for the host application's REST request: an HTTP request of a resource. The parameter values
// it is given are not kept apart: its endpoint keeps the URL's query, which is sent with it.
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.model.ModelItem;

public class RestRequest extends AbstractHttpRequest<Object>
{
	private final RestResource resource = new RestResource();

	public RestRequest( String name, ModelItem parent )
	{
		super( name, parent );
	}

	public RestResource getResource()
	{
		return resource;
	}

	/**
	 * This stub ignores the name and value, unlike SoapUI, where this sets the request parameter's
	 * value.
	 */
	public void setPropertyValue( String name, String value )
	{
	}
}
