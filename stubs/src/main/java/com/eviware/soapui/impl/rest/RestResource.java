// Stand-in for the host application's REST resource: its parameters with their default values.
package com.eviware.soapui.impl.rest;

import java.util.LinkedHashMap;
import java.util.Map;

import com.eviware.soapui.model.testsuite.TestProperty;

public class RestResource
{
	private final Params params = new Params();

	public Params getParams()
	{
		return params;
	}

	public static class Params
	{
		private final Map<String, TestProperty> properties = new LinkedHashMap<String, TestProperty>();

		public void addProperty( final String name, final String value )
		{
			properties.put( name, new TestProperty()
			{
				public String getName()
				{
					return name;
				}

				public String getValue()
				{
					return value;
				}
			} );
		}

		public Map<String, TestProperty> getProperties()
		{
			return properties;
		}
	}
}
