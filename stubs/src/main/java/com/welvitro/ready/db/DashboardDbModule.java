// Stand-in for the host application's dashboard database module. The dashboard database is absent: the
// repository registry it binds holds no repositories.
package com.welvitro.ready.db;

import com.google.inject.AbstractModule;

public class DashboardDbModule extends AbstractModule
{
	/** One registry for every injector, so the module may be installed more than once. */
	private static final DashboardRepositoryRegistry REGISTRY = new DashboardRepositoryRegistry()
	{
	};

	@Override
	protected void configure()
	{
		bind( DashboardRepositoryRegistry.class ).toInstance( REGISTRY );
	}
}
