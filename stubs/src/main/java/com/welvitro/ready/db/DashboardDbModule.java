// Stand-in for the host application's dashboard database module (absent; binds nothing).
package com.welvitro.ready.db;

import com.google.inject.AbstractModule;

public class DashboardDbModule extends AbstractModule
{
	@Override
	protected void configure()
	{
	}
}
