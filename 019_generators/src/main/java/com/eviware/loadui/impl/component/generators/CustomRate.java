package com.eviware.loadui.impl.component.generators;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.property.Property;

/**
 * The rate follows a piecewise-linear curve through (times, rates) points, with times in seconds
 * and rates per second.
 */
public class CustomRate extends GeneratorRateBase
{
	private final Property<long[]> times;
	private final Property<long[]> rates;


	public CustomRate( ComponentContext context )
	{
		super( context );
		times = context.createProperty( "times", long[].class, new long[] {} );
		rates = context.createProperty( "rates", long[].class, new long[] {} );
	}


	/*
	 * Given a time in seconds, goes through the array of all times from the end
	 * and returns the rate of the last entry whose time equals the given time.
	 * If no such time is found (or array is empty), 0 is returned.
	 */
	private long findHighestRateValueForTime( long time )
	{
		long[] times = this.times.getValue();
		long[] rates = this.rates.getValue();
		for( int i = times.length - 1; i >= 0; i-- )
		{
			if( times[i] == time )
				return rates[i];
		}
		return 0;

	}


	@Override
	protected double calculateVUInMS( long elapsed )
	{
		// Elapsed time is rounded to the nearest second, so 1499 ms matches time 1 and 1500 ms
		// matches time 2.
		final long seconds = Math.round( elapsed / 1000.0D );
		final long[] rates = this.rates.getValue();
		final long[] times = this.times.getValue();
		long prevRate = 0l;
		// Before the first point the rate is 0; times must be ascending for the scan below to
		// work.
		if( times.length == 0 || times[0] > seconds )
			return 0;

		for( int i = 0; i < times.length; i++ )
		{
			long currentRate = rates[i];
			if( seconds == times[i] )
			{
				// With duplicate times the last matching entry wins, which allows a step change at
				// a single point.
				return findHighestRateValueForTime( seconds ) / 1000.0D;
			}
			if( i > 0 && seconds > times[i - 1] && seconds < times[i] )
			{
				// Example: points (0 s, 10) and (10 s, 30) at 4 s give 10 + 20 * 0.4 = 18 per
				// second, returned as 0.018 per ms.
				double k = prevRate + ( ( currentRate - prevRate ) * ( ( seconds - times[i - 1] ) / (double)( times[i]
						- times[i - 1] ) ) );
				return k / 1000.0D;
			}
			prevRate = currentRate;
		}
		// After the last point the final rate is held; this assumes rates is at least as long as
		// times.
		return rates[rates.length - 1] / 1000.0d;
	}
}
