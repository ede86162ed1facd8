// Stand-in for the host application's project with environments: each environment holds its own
// project property values; the active one is chosen by name.
package com.eviware.soapui.impl.wsdl;

import java.util.HashMap;
import java.util.Map;

import com.eviware.soapui.model.testsuite.TestProperty;

public class WsdlProjectPro extends WsdlProject
{
	private final Map<String, Map<String, String>> environments = new HashMap<String, Map<String, String>>();
	private String activeEnvironment = "Default";
	private boolean xmlTemplatesSnapshot;

	public WsdlProjectPro()
	{
	}

	public WsdlProjectPro( String name )
	{
		super( name );
	}

	public void setActiveEnvironment( String name )
	{
		activeEnvironment = name;
	}

	@Override
	public Environment getActiveEnvironment()
	{
		return new Environment( activeEnvironment );
	}

	public void setProperty( String name, String environment, String value )
	{
		environments.computeIfAbsent( environment, e -> new HashMap<String, String>() ).put( name, value );
	}

	/** The property's value in the given environment; null when that environment does not set it. */
	public TestProperty getProperty( final String name, String environment )
	{
		Map<String, String> values = environments.get( environment );
		if( values == null || !values.containsKey( name ) )
			return null;
		final String value = values.get( name );
		return new TestProperty()
		{
			public String getName()
			{
				return name;
			}

			public String getValue()
			{
				return value;
			}
		};
	}

	public void installXmlTemplatesSnapshot()
	{
		xmlTemplatesSnapshot = true;
	}

	public void clearXmlTemplatesSnapshot()
	{
		xmlTemplatesSnapshot = false;
	}

	public boolean hasXmlTemplatesSnapshot()
	{
		return xmlTemplatesSnapshot;
	}
}
