package com.eviware.loadui.impl.component.generators;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.property.Property;

public class FixedVU extends GeneratorVUBase
{
	private final Property<Long> load;
	private final Property<Long> interval;


	public FixedVU( ComponentContext context )
	{
		super( context );
		load = context.createProperty( "load", Long.class, 10 );
		interval = context.createProperty( "interval", Long.class, 0 );
	}


	/*
	 * Returns the value of the interval property.
	 */
	@Override
	protected long getWaitTime()
	{
		// Used as the delay before each new VU is triggered; 0 or negative triggers it
		// immediately.
		return interval.getValue();
	}


	/*
	 * Returns the value of the load property.
	 */
	@Override
	protected long calculateLoad( long elapsed )
	{
		return load.getValue();
	}
}
