package com.eviware.loadui.impl.statistics;

import com.eviware.loadui.api.statistics.ProjectExecutionManager;
import com.eviware.loadui.api.statistics.StatisticsAggregator;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.impl.statistics.db.migration.LoadUIMigrationRollbackHandler;
import com.eviware.loadui.impl.statistics.store.H2ExecutionManager;
import com.eviware.loadui.impl.statistics.store.ProjectExecutionManagerImpl;
import com.google.inject.AbstractModule;

/**
 * Binds the statistics store: the Executions are kept in H2 databases, and the clean-up of them
 * when the host rolls its database migration back. Needs a TestRunner bound by another module;
 * every run of it is recorded.
 */
public class LoadUIStoreH2Module extends AbstractModule
{
	@Override
	protected void configure()
	{
		// Bound on its own as well as behind ExecutionManager, so both can be injected. Whether
		// they get the same instance depends on the class's scope.
		bind( H2ExecutionManager.class );
		bind( ExecutionManager.class ).to( H2ExecutionManager.class );
		bind( ProjectExecutionManager.class ).to( ProjectExecutionManagerImpl.class );
		// Made when the injector is built, not on first use, so runs are recorded even if nothing
		// asks for the manager.
		bind( ProjectExecutionManagerImpl.class ).asEagerSingleton();
		bind( StatisticsAggregator.class ).to( StatisticsAggregatorImpl.class );
		bind( LoadUIMigrationRollbackHandler.class );
	}
}
