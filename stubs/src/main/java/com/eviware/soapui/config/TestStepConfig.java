// Stand-in for the host application's saved test step: type and name (plain fields, no schema).
package com.eviware.soapui.config;

public class TestStepConfig
{
	private String type;
	private String name;

	public String getType()
	{
		return type;
	}

	public void setType( String type )
	{
		this.type = type;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}
}
