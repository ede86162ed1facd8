// Stand-in for the host application's ReadyApiMigrationModule (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.db;

public class ReadyApiMigrationModule
{
	public void bind( Class arg0 ) { }
}
