// Stand-in for the host application's MigrationProperties (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.db.h2.migration;

public class MigrationProperties
{
	public static final String IGNORE_MIGRATION = "IGNORE_MIGRATION";
}
