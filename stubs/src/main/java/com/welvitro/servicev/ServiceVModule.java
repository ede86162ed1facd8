// Stand-in for the host application's virtual services module (absent; binds nothing).
package com.welvitro.servicev;

import com.google.inject.AbstractModule;

public class ServiceVModule extends AbstractModule
{
	@Override
	protected void configure()
	{
	}
}
