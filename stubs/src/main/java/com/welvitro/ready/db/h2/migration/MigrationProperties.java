// Stand-in for the host application's database migration switches (system property names).
package com.welvitro.ready.db.h2.migration;

public enum MigrationProperties
{
	IGNORE_MIGRATION( "ready.h2.ignoreMigration" );

	private final String propertyName;

	private MigrationProperties( String propertyName )
	{
		this.propertyName = propertyName;
	}

	public String getPropertyName()
	{
		return propertyName;
	}
}
