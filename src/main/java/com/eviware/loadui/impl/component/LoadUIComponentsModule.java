package com.eviware.loadui.impl.component;

import com.eviware.loadui.impl.model.canvas.CanvasRunTasks;
import com.google.inject.AbstractModule;

/**
 * Makes the activator that registers the engine's own component types, and the tasks that start
 * and stop the canvas of each test execution, when the injector is made (the component registry
 * and the test runner are bound by the base modules).
 */
public class LoadUIComponentsModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		bind( ComponentsActivator.class ).asEagerSingleton();
		bind( CanvasRunTasks.class ).asEagerSingleton();
	}
}
