/*
 * Bridges createBehavior to loadBehavior, so each subclass only has to map a type string and a
 * context to a new behavior object.
 */
package com.eviware.loadui.impl.component.generators.behaviors;

import com.eviware.loadui.api.component.BehaviorProvider;
import com.eviware.loadui.api.component.ComponentBehavior;
import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.component.ComponentCreationException;
import com.eviware.loadui.api.component.ComponentDescriptor;

public abstract class BehaviorProviderBase implements BehaviorProvider {
	@Override
	public ComponentBehavior createBehavior( ComponentDescriptor descriptor, ComponentContext context )
			throws ComponentCreationException {
		// Only the descriptor's type is passed on, and any ComponentCreationException from
		// loadBehavior reaches the caller unchanged.
		return loadBehavior( descriptor.getType(), context );
	}
}
