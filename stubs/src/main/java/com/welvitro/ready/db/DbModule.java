// Stand-in for the host application's DbModule (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.db;

public class DbModule
{
	public DbModule()
	{
	}
}
