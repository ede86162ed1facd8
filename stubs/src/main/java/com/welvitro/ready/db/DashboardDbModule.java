// Stand-in for the host application's DashboardDbModule (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.db;

public class DashboardDbModule
{
	public DashboardDbModule()
	{
	}
}
