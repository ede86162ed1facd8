/*
 * Supplies GeneratorVUBase with a VU target that moves linearly from baseVU to peakVU over
 * rampDuration seconds and then holds peakVU. It also supplies the wait time and VU ceiling the
 * base class asks for.
 */
package com.eviware.loadui.impl.component.generators;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.property.Property;

/**
 * Raises the virtual users from baseVU to peakVU in a straight line over rampDuration seconds, then
 * keeps peakVU.
 */
public class RampUpVU extends GeneratorVUBase
{
	private final Property<Long> baseVU;
	private final Property<Long> peakVU;
	private final Property<Long> rampDuration;
	private final Property<Long> waitTime;

	public RampUpVU( ComponentContext context )
	{
		super( context );
		baseVU = context.createProperty( "baseVU", Long.class, 0 );
		peakVU = context.createProperty( "peakVU", Long.class, 10 );
		rampDuration = context.createProperty( "rampDuration", Long.class, 60 );
		waitTime = context.createProperty( "waitTime", Long.class, 1000 );
	}

	@Override
	protected long getWaitTime()
	{
		return waitTime.getValue();
	}

	@Override
	protected long getVUMaximum()
	{
		return Math.max( baseVU.getValue(), peakVU.getValue() );
	}

	@Override
	protected long calculateLoad( long elapsed )
	{
		long rampMs = rampDuration.getValue() * 1000;
		// A non-positive duration means there is no ramp, so peakVU applies at once.
		if( rampMs <= 0 || elapsed >= rampMs )
			return peakVU.getValue();
		// Linear interpolation: base 0, peak 10, ramp 60 s and elapsed 15000 give round(0 + 10 *
		// 0.25) = 3.
		return Math.round( baseVU.getValue() + ( peakVU.getValue() - baseVU.getValue() ) * ( elapsed / ( double )rampMs ) );
	}
}
