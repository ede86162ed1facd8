// Stand-in for the host application's REST request: an HTTP request of a resource, with its own
// parameter values.
package com.eviware.soapui.impl.rest;

import java.util.LinkedHashMap;
import java.util.Map;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.model.ModelItem;

public class RestRequest extends AbstractHttpRequest<Object>
{
	private final Map<String, String> propertyValues = new LinkedHashMap<String, String>();
	private RestResource resource = new RestResource();

	public RestRequest( String name, ModelItem parent )
	{
		super( name, parent );
	}

	public RestResource getResource()
	{
		return resource;
	}

	public void setResource( RestResource resource )
	{
		this.resource = resource;
	}

	public void setPropertyValue( String name, String value )
	{
		propertyValues.put( name, value );
	}

	public String getPropertyValue( String name )
	{
		return propertyValues.get( name );
	}
}
