/*
 * Supplies GeneratorRateBase with a constant arrival rate that does not depend on elapsed time.
 */
package com.eviware.loadui.impl.component.generators;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.impl.component.ComponentUtils;

public class FixedRate extends GeneratorRateBase
{
	private final Property<Long> rate;
	private final Property<String> unit;


	public FixedRate( ComponentContext context )
	{
		super( context );
		rate = context.createProperty( "rate", Long.class, 10 );
		unit = context.createProperty( "unit", String.class, "Sec" );
	}


	@Override
	protected double calculateVUInMS( long elapsed )
	{
		// Divides the count by the unit's milliseconds, so 10 per a 1000 ms unit gives 0.01 users
		// per millisecond.
		return rate.getValue().doubleValue() / ComponentUtils.timeUnitToMs( unit.getValue() );
	}
}
