/*
 * Gives GeneratorRateBase a rate per millisecond that climbs linearly from zero to the configured
 * end rate, then stays there.
 */
package com.eviware.loadui.impl.component.generators;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.impl.component.ComponentUtils;

/**
 * Raises the rate from 0 to "end" per unit in a straight line over "period" seconds, then keeps
 * it.
 */
public class RampUpRate extends GeneratorRateBase
{
	private final Property<Long> end;
	private final Property<String> unit;
	private final Property<Long> period;

	public RampUpRate( ComponentContext context )
	{
		super( context );
		end = context.createProperty( "end", Long.class, 10 );
		unit = context.createProperty( "unit", String.class, "Sec" );
		period = context.createProperty( "period", Long.class, 60 );
	}

	@Override
	protected double calculateVUInMS( long elapsed )
	{
		// The rate per millisecond is end divided by the unit's length as
		// ComponentUtils.timeUnitToMs gives it.
		double peakRate = end.getValue().doubleValue() / ComponentUtils.timeUnitToMs( unit.getValue() );
		long periodMs = period.getValue() * 1000;
		// A zero or negative period skips the ramp. With period 60 and elapsed 30000, the line
		// below gives half of peakRate.
		if( periodMs <= 0 || elapsed >= periodMs )
			return peakRate;
		return peakRate * elapsed / periodMs;
	}
}
