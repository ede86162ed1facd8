// Stand-in for the host application's list of product modules: only the load-testing module.
package com.welvitro.ready.core.module;

public enum ModuleType
{
	LOADUI_NG( "LoadUI", "Performance" );

	private final String id;
	private final String description;

	private ModuleType( String id, String description )
	{
		this.id = id;
		this.description = description;
	}

	public String getId()
	{
		return id;
	}

	public String getDescription()
	{
		return description;
	}

	@Override
	public String toString()
	{
		return description;
	}
}
