// Stand-in for the host application's hook that undoes a database migration (removes migrated files).
package com.welvitro.ready.db.h2.migration;

public interface H2MigrationRollbackHandler
{
	void rollback();
}
