package com.eviware.loadui.util;

import com.google.inject.AbstractModule;

/**
 * The module of the util helpers, which the program's modules install. The helpers are static
 * (BeanInjector is bound by the installing modules), so there is nothing to bind.
 */
public class LoadUIUtilsModule extends AbstractModule
{
	@Override
	protected void configure()
	{
	}
}
