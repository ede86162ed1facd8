// Stand-in for the host application's H2MigrationStatusView (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.db.h2.migration;

public interface H2MigrationStatusView
{
}
