// Stand-in for the host application's view of the database migration status.
package com.welvitro.ready.db.h2.migration;

public interface H2MigrationStatusView
{
	void displayConfirmIgnoreMigrationMessage();
}
