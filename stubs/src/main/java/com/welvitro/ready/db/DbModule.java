// Stand-in for the host application's database module (the host's own databases are absent; binds nothing).
package com.welvitro.ready.db;

import com.google.inject.AbstractModule;

public class DbModule extends AbstractModule
{
	@Override
	protected void configure()
	{
	}
}
