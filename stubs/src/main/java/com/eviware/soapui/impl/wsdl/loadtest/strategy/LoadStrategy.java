// Stand-in for the host application's load strategy of an older load test: its type name.
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public class LoadStrategy
{
	private final String type;

	public LoadStrategy( String type )
	{
		this.type = type;
	}

	public String getType()
	{
		return type;
	}
}
