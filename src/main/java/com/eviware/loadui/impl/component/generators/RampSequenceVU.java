/*
 * Computes a repeating ramp-up, hold, ramp-down virtual-user curve for GeneratorVUBase, which asks
 * calculateLoad for the target at each elapsed millisecond and getVUMaximum for the ceiling.
 */
package com.eviware.loadui.impl.component.generators;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.property.Property;

/**
 * Each cycle ramps the virtual users from baseVU up to peakVU over rampUpDuration, holds peakVU for
 * peakDuration and ramps back down to baseVU over rampDownDuration (all in seconds), then starts
 * again.
 */
public class RampSequenceVU extends GeneratorVUBase
{
	private final Property<Long> waitTime;
	private final Property<Long> baseVU;
	private final Property<Long> peakVU;
	private final Property<Long> rampUpDuration;
	private final Property<Long> rampDownDuration;
	private final Property<Long> peakDuration;

	public RampSequenceVU( ComponentContext context )
	{
		super( context );
		waitTime = context.createProperty( "waitTime", Long.class, 1000 );
		baseVU = context.createProperty( "baseVU", Long.class, 5 );
		peakVU = context.createProperty( "peakVU", Long.class, 10 );
		rampUpDuration = context.createProperty( "rampUpDuration", Long.class, 10 );
		rampDownDuration = context.createProperty( "rampDownDuration", Long.class, 10 );
		peakDuration = context.createProperty( "peakDuration", Long.class, 10 );
	}

	@Override
	protected long getWaitTime()
	{
		return waitTime.getValue();
	}

	@Override
	protected long getVUMaximum()
	{
		// The larger of the two, so the ceiling still holds when peakVU is set below baseVU and
		// the ramps run downwards.
		return Math.max( baseVU.getValue(), peakVU.getValue() );
	}

	@Override
	protected long calculateLoad( long elapsed )
	{
		long base = baseVU.getValue();
		long peak = peakVU.getValue();
		// Durations are in seconds and are converted to ms to match elapsed.
		long upMs = rampUpDuration.getValue() * 1000;
		long peakMs = peakDuration.getValue() * 1000;
		long downMs = rampDownDuration.getValue() * 1000;
		long period = upMs + peakMs + downMs;
		// If the durations sum to zero or less, the modulo below would be by zero, so the load
		// stays at base.
		if( period <= 0 )
			return base;
		// This is the position in the current cycle. With 10 s for each phase, elapsed 35000 gives
		// 5000, halfway up: base 5 and peak 10 give round(7.5) = 8.
		long location = elapsed % period;
		if( location < upMs )
			return Math.round( base + ( peak - base ) * ( location / ( double )upMs ) );
		if( location < upMs + peakMs )
			return peak;
		// Past the ramp-up and the hold. Location 25000 is 5000 into the 10000 ms descent, which
		// gives round(10 - 5 * 0.5) = 8.
		return Math.round( peak - ( peak - base ) * ( ( location - upMs - peakMs ) / ( double )downMs ) );
	}
}
