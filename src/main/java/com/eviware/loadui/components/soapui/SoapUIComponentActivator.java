/*
 * Holds one behavior provider for both runner types. start registers a descriptor for each of the
 * two runner types, tied to that provider. stop removes them by unregistering the provider, so it
 * undoes what start added through this instance.
 */
package com.eviware.loadui.components.soapui;

import com.eviware.loadui.api.component.ComponentRegistry;
import com.eviware.loadui.api.component.categories.RunnerCategory;
import com.eviware.loadui.impl.component.ComponentDescriptorImpl;
import com.eviware.loadui.util.LoadUIComponents;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Registers the host test case runners with the component registry (start) and removes them (stop).
 */
@Singleton
public class SoapUIComponentActivator
{
	private final ComponentRegistry componentRegistry;
	/**
	 * Both descriptors share this instance, and stop relies on it being the same object that start
	 * registered.
	 */
	private final SoapUIBehaviorProvider provider = new SoapUIBehaviorProvider();

	@Inject
	public SoapUIComponentActivator( ComponentRegistry componentRegistry )
	{
		this.componentRegistry = componentRegistry;
	}

	public void start()
	{
		for( LoadUIComponents type : new LoadUIComponents[] { LoadUIComponents.READYAPI_TESTCASE_RUNNER,
				LoadUIComponents.SOAPUI_RUNNER } )
			componentRegistry.registerDescriptor( new ComponentDescriptorImpl( type.getName(), RunnerCategory.CATEGORY,
					type.getName() ), provider );
	}

	public void stop()
	{
		componentRegistry.unregisterProvider( provider );
	}
}
