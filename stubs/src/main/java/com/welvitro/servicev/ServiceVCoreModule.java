// Stand-in for the host application's virtual services core module (absent; binds nothing).
package com.welvitro.servicev;

import com.google.inject.AbstractModule;

public class ServiceVCoreModule extends AbstractModule
{
	@Override
	protected void configure()
	{
	}
}
