package com.eviware.loadui.impl.component;

import com.eviware.loadui.impl.model.canvas.CanvasRunTasks;
import com.eviware.loadui.api.limitation.LimitatorProvider;
import com.eviware.loadui.pro.impl.limitation.LimitatorProviderImpl;
import com.google.inject.AbstractModule;

/**
 * Makes the activator that registers the engine's own component types, the tasks that start and
 * stop the canvas of each test execution, and the licence limitators, when the injector is made
 * (the component registry, test runner, test event manager and virtual user tracker are bound by
 * the base modules).
 */
public class LoadUIComponentsModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		// Eager, so the types are registered and the canvas tasks exist once the injector is made,
		// even if nothing asks for them.
		bind( ComponentsActivator.class ).asEagerSingleton();
		bind( CanvasRunTasks.class ).asEagerSingleton();
		// The licence limitators act from the start. The agent's module binds the interface the same
		// way; the injector takes identical bindings once.
		bind( LimitatorProviderImpl.class ).asEagerSingleton();
		// Requests for the interface go through the class binding above and get the same eager
		// instance.
		bind( LimitatorProvider.class ).to( LimitatorProviderImpl.class );
	}
}
