package com.eviware.loadui.api.component;

import java.util.Collection;

/**
 * Knows the component types and their behaviour providers.
 */
public interface ComponentRegistry
{
	/**
	 * Records the type with the provider that builds it; unregisterProvider forgets all of that
	 * provider's types.
	 */
	void registerDescriptor( ComponentDescriptor descriptor, BehaviorProvider provider );

	/**
	 * Forgets every component type of the provider.
	 */
	void unregisterProvider( BehaviorProvider provider );

	/**
	 * The descriptor of the given type, or null.
	 */
	ComponentDescriptor findDescriptor( String type );

	/**
	 * Every registered type.
	 */
	Collection<ComponentDescriptor> getDescriptors();

	/**
	 * Creates the behaviour of the described type in the given context.
	 */
	ComponentBehavior createBehavior( ComponentDescriptor descriptor, ComponentContext context )
			throws ComponentCreationException;
}
