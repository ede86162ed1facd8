/*
 * Creates a new RampSequenceVU behavior from the component context each time a behavior is
 * requested.
 */
package com.eviware.loadui.impl.component.generators.behaviors;

import com.eviware.loadui.api.component.ComponentBehavior;
import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.component.ComponentCreationException;
import com.eviware.loadui.impl.component.generators.RampSequenceVU;

public class RampSequenceVUBehaviorProvider extends BehaviorProviderBase
{
	@Override
	public ComponentBehavior loadBehavior( String type, ComponentContext context ) throws ComponentCreationException
	{
		// The type string is not consulted, and the declared ComponentCreationException lets
		// construction failures propagate through createBehavior to its caller.
		return new RampSequenceVU( context );
	}
}
