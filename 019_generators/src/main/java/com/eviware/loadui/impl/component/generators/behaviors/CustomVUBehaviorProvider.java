/*
 * Creates a new CustomVU behavior from the component context each time one is requested.
 */
package com.eviware.loadui.impl.component.generators.behaviors;

import com.eviware.loadui.api.component.ComponentBehavior;
import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.impl.component.generators.CustomVU;

public class CustomVUBehaviorProvider extends BehaviorProviderBase
{
	@Override
	public ComponentBehavior loadBehavior( String type, ComponentContext context )
	{
		// The type argument plays no part; each call constructs a separate instance.
		return new CustomVU( context );
	}
}
