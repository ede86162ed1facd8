// Stand-in for the host application's H2 database file name endings: the current (MV store) one and the
// older (page store) one.
package com.welvitro.ready.db.h2.migration;

public enum H2DatabaseExtension
{
	MODERN( ".mv.db" ), LEGACY( ".h2.db" );

	private final String name;

	private H2DatabaseExtension( String name )
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
