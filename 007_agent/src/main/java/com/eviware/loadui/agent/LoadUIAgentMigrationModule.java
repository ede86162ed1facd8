/*
 * Supplies the agent's migration view: the inherited migration module's view hook binds the H2
 * status view to the console-logging LoadUIAgentH2MigrationStatusView.
 */
package com.eviware.loadui.agent;

import com.google.inject.Binder;
import com.welvitro.ready.db.ReadyApiMigrationModule;
import com.welvitro.ready.db.h2.migration.H2MigrationStatusView;

public class LoadUIAgentMigrationModule extends ReadyApiMigrationModule {

	@Override
	public void bindViewImplementation(Binder binder) {
		bind(H2MigrationStatusView.class).to(LoadUIAgentH2MigrationStatusView.class);
	}

}
