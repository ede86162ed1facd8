/*
 * Gives GeneratorVUBase a VU target that oscillates around baseVU. The position within each
 * cycleTime becomes a phase from 0 to 1, Waves.wave maps it by varianceType to a deviation between
 * -1 and 1, and amplitude percent of baseVU scales it.
 */
package com.eviware.loadui.impl.component.generators;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.property.Property;

/**
 * Varies the virtual users around baseVU by up to amplitude percent of it, in waves of cycleTime
 * seconds of the shape varianceType.
 */
public class VarianceVU extends GeneratorVUBase
{
	private final Property<Long> baseVU;
	private final Property<Long> amplitude;
	private final Property<Long> cycleTime;
	private final Property<Long> waitTime;
	private final Property<String> varianceType;

	public VarianceVU( ComponentContext context )
	{
		super( context );
		baseVU = context.createProperty( "baseVU", Long.class, 10 );
		amplitude = context.createProperty( "amplitude", Long.class, 50 );
		cycleTime = context.createProperty( "cycleTime", Long.class, 60 );
		waitTime = context.createProperty( "waitTime", Long.class, 1000 );
		varianceType = context.createProperty( "varianceType", String.class, "SineWave" );
	}

	@Override
	protected long getWaitTime()
	{
		return waitTime.getValue();
	}

	@Override
	protected long getVUMaximum()
	{
		// Ceiling for a full deviation of 1: base 10 with amplitude 50 gives 15.
		return Math.round( baseVU.getValue() * ( 1 + Math.abs( amplitude.getValue() ) / 100.0 ) );
	}

	@Override
	protected long calculateLoad( long elapsed )
	{
		long base = baseVU.getValue();
		long cycleMs = cycleTime.getValue() * 1000;
		// A zero or negative cycle time keeps the load flat at base instead of taking a modulo by
		// zero.
		if( cycleMs <= 0 )
			return base;
		// Phase is the fraction of the current cycle. A Square at phase 0.75 is -1, so base 10
		// with amplitude 50 gives round(10 - 5) = 5.
		double phase = ( elapsed % cycleMs ) / ( double )cycleMs;
		// Clamped at 0 because an amplitude above 100 percent can drive the result negative.
		return Math.max( 0, Math.round( base + base * amplitude.getValue() / 100.0
				* Waves.wave( varianceType.getValue(), phase ) ) );
	}
}
