package com.eviware.loadui.impl.component;

import com.google.inject.AbstractModule;

/**
 * Makes the activator that registers the engine's own component types when the injector is made
 * (the component registry itself is bound by the base modules).
 */
public class LoadUIComponentsModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		bind( ComponentsActivator.class ).asEagerSingleton();
	}
}
