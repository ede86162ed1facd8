/*
 * Supplies a newly constructed FixedVU behavior for the component context it is given.
 */
package com.eviware.loadui.impl.component.generators.behaviors;

import com.eviware.loadui.api.component.ComponentBehavior;
import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.impl.component.generators.FixedVU;

public class FixedVUBehaviorProvider extends BehaviorProviderBase
{
	@Override
	public ComponentBehavior loadBehavior( String type, ComponentContext context )
	{
		// The type string is ignored; a new FixedVU is built on every call.
		return new FixedVU( context );
	}
}
