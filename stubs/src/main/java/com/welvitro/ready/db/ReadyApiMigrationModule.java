// Stand-in for the host application's database migration module: binds how migration status is shown,
// through a hook that subclasses fill.
package com.welvitro.ready.db;

import com.google.inject.AbstractModule;
import com.google.inject.Binder;

public class ReadyApiMigrationModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		bindViewImplementation( binder() );
	}

	public void bindViewImplementation( Binder binder )
	{
	}
}
