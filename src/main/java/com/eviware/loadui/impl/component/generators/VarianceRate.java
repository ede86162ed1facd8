/*
 * Gives GeneratorRateBase a rate per ms that oscillates around the base rate. The position within
 * each period becomes a phase from 0 to 1, Waves.wave maps the phase to a deviation between -1 and
 * 1, and amplitudePercent of the base rate scales it.
 */
package com.eviware.loadui.impl.component.generators;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.impl.component.ComponentUtils;

/**
 * Varies the rate around "rate" per unit by up to amplitudePercent of it, in waves of "period"
 * seconds of the given shape.
 */
public class VarianceRate extends GeneratorRateBase
{
	private final Property<Long> rate;
	private final Property<String> unit;
	private final Property<Long> amplitudePercent;
	private final Property<Long> period;
	private final Property<String> shape;

	public VarianceRate( ComponentContext context )
	{
		super( context );
		rate = context.createProperty( "rate", Long.class, 10 );
		unit = context.createProperty( "unit", String.class, "Sec" );
		amplitudePercent = context.createProperty( "amplitudePercent", Long.class, 50 );
		period = context.createProperty( "period", Long.class, 60 );
		shape = context.createProperty( "shape", String.class, "SineWave" );
	}

	@Override
	protected double calculateVUInMS( long elapsed )
	{
		double baseRate = rate.getValue().doubleValue() / ComponentUtils.timeUnitToMs( unit.getValue() );
		long periodMs = period.getValue() * 1000;
		// A non-positive period would make the modulo below fail, so the rate stays flat.
		if( periodMs <= 0 )
			return baseRate;
		// Period 60 s and elapsed 75000 give 15000 / 60000 = 0.25, where a SineWave is at its top,
		// 1.
		double phase = ( elapsed % periodMs ) / ( double )periodMs;
		// Clamped at 0 because an amplitude over 100 percent can push the rate negative.
		return Math.max( 0, baseRate + baseRate * amplitudePercent.getValue() / 100.0
				* Waves.wave( shape.getValue(), phase ) );
	}
}
