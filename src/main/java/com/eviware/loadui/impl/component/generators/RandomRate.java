package com.eviware.loadui.impl.component.generators;

import java.util.Random;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.impl.component.ComponentUtils;

/**
 * Varies the rate randomly around "rate" per unit, by up to "factor" percent of it; a new rate is
 * drawn ("type": Uniform, Gaussian or Exponential) once per second.
 */
public class RandomRate extends GeneratorRateBase
{
	private final Property<Long> rate;
	private final Property<String> unit;
	private final Property<Long> factor;
	private final Property<String> type;
	private final Random random = new Random();
	/**
	 * Starting at -1 makes the first call, at second 0, always draw.
	 */
	private long drawnForSecond = -1;
	private double deviation;

	public RandomRate( ComponentContext context )
	{
		super( context );
		rate = context.createProperty( "rate", Long.class, 10 );
		unit = context.createProperty( "unit", String.class, "Sec" );
		factor = context.createProperty( "factor", Long.class, 50 );
		type = context.createProperty( "type", String.class, "Uniform" );
	}

	@Override
	protected synchronized double calculateVUInMS( long elapsed )
	{
		// There is one draw per whole second of elapsed time, and calls within that second reuse
		// it. Being synchronized keeps drawnForSecond and deviation paired.
		long second = elapsed / 1000;
		if( second != drawnForSecond )
		{
			drawnForSecond = second;
			deviation = Waves.draw( type.getValue(), random );
		}
		double baseRate = rate.getValue().doubleValue() / ComponentUtils.timeUnitToMs( unit.getValue() );
		// For example, rate 10 per Sec, factor 50 and deviation -0.4 give 80% of the base rate.
		// With a factor over 100 a low draw would go negative, so 0 is the floor.
		return Math.max( 0, baseRate + baseRate * factor.getValue() / 100.0 * deviation );
	}
}
