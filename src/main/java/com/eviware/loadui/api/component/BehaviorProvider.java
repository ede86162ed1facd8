package com.eviware.loadui.api.component;

/**
 * Creates the behaviours of the component types it knows.
 */
public interface BehaviorProvider
{
	/**
	 * Creates the behaviour of the described type, or throws ComponentCreationException when it
	 * cannot.
	 */
	ComponentBehavior createBehavior( ComponentDescriptor descriptor, ComponentContext context )
			throws ComponentCreationException;

	/**
	 * Creates the behaviour of the given component type.
	 */
	ComponentBehavior loadBehavior( String type, ComponentContext context ) throws ComponentCreationException;
}
