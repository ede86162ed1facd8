/*
 * Gives GeneratorVUBase a VU target that jumps to a new random value each elapsed second.
 * Waves.draw picks a deviation between -1 and 1, and factor percent of baseVU scales it. The
 * deviation is cached per second, so calls within the same second return the same target.
 */
package com.eviware.loadui.impl.component.generators;

import java.util.Random;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.property.Property;

/**
 * Varies the virtual users randomly around baseVU, by up to "factor" percent of it; a new target is
 * drawn ("type": Uniform, Gaussian or Exponential) once per second.
 */
public class RandomVU extends GeneratorVUBase
{
	private final Property<Long> baseVU;
	private final Property<Long> factor;
	private final Property<String> type;
	private final Property<Long> waitTime;
	private final Random random = new Random();
	/**
	 * Starts at -1 so a call in second 0 draws first.
	 */
	private long drawnForSecond = -1;
	private double deviation;

	public RandomVU( ComponentContext context )
	{
		super( context );
		baseVU = context.createProperty( "baseVU", Long.class, 10 );
		factor = context.createProperty( "factor", Long.class, 50 );
		type = context.createProperty( "type", String.class, "Uniform" );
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
		// Ceiling for the largest possible deviation of 1: base 10 with factor 50 gives 15.
		return Math.round( baseVU.getValue() * ( 1 + Math.abs( factor.getValue() ) / 100.0 ) );
	}

	/**
	 * Synchronized because drawnForSecond and deviation are checked and replaced together.
	 */
	@Override
	protected synchronized long calculateLoad( long elapsed )
	{
		long second = elapsed / 1000;
		if( second != drawnForSecond )
		{
			drawnForSecond = second;
			deviation = Waves.draw( type.getValue(), random );
		}
		long base = baseVU.getValue();
		// Clamped at 0 because a negative deviation with factor above 100 can go below zero. Base
		// 10, factor 50 and deviation -0.4 give 8.
		return Math.max( 0, Math.round( base + base * factor.getValue() / 100.0 * deviation ) );
	}
}
