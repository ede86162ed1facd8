// Stand-in for the host application's H2MigrationRollbackHandler (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.db.h2.migration;

public interface H2MigrationRollbackHandler
{
}
