// Stand-in for the host application's project with environments; the active one is chosen by name. The
// project files here give environments no property values of their own, so a property in any
// environment has the project's value. The XML templates snapshot of a run is not kept (nothing here
// reads one).
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.model.testsuite.TestProperty;

public class WsdlProjectPro extends WsdlProject
{
	private String activeEnvironment = "Default";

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

	/** The property's value in the given environment: the project's. */
	public TestProperty getProperty( final String name, String environment )
	{
		final String value = getPropertyValue( name );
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
	}

	public void clearXmlTemplatesSnapshot()
	{
	}
}
