package com.eviware.loadui.impl.component.generators;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.property.Property;

public class CustomVU extends GeneratorVUBase
{
	private final Property<long[]> times;
	private final Property<long[]> vus;
	private final Property<Long> waitTime;


	public CustomVU( ComponentContext context )
	{
		super( context );
		times = context.createProperty( "times", long[].class, new long[] {} );
		vus = context.createProperty( "vus", long[].class, new long[] {} );
		waitTime = context.createProperty( "waitTime", long.class, 0 );
	}


	/*
	 * Returns the largest value in the vus array (Largest VU count).
	 */
	@Override
	protected long getVUMaximum()
	{
		long max = 0l;
		for( long vu : vus.getValue() )
		{
			if( vu > max )
			{
				max = vu;
			}
		}
		return max;
	}


	/*
	 * Given a time in seconds, goes through the array of all times from the end
	 * and returns the VU count of the last entry whose time equals the given time.
	 * If no such time is found (or array is empty), 0 is returned.
	 */
	private long findHighestVUValueForTime( long time )
	{
		long[] times = this.times.getValue();
		long[] vus = this.vus.getValue();
		for( int i = times.length - 1; i >= 0; i-- )
		{
			if( times[i] == time )
				return vus[i];
		}
		return 0;
	}


	@Override
	protected long getWaitTime()
	{
		return waitTime.getValue();
	}


	/*
	 * Linear interpolation is performed to calculate the target VU count at the current test time.
	 */
	@Override
	protected long calculateLoad( long elapsed )
	{
		// Unlike CustomRate, the elapsed time is truncated to whole seconds, so 1999 ms counts as
		// second 1.
		final int seconds = (int)( elapsed / 1000 );
		long[] times = this.times.getValue();
		long[] vus = this.vus.getValue();
		// No VUs before the first point; times are assumed to be ascending.
		if( times.length == 0 || times[0] > seconds )
		{
			return 0;
		}
		for( int i = 0; i < times.length; i++ )
		{
			long currentVu = vus[i];
			if( seconds == times[i] )
			{
				// The last entry for a duplicated time wins, which allows a step change at a
				// single point.
				return findHighestVUValueForTime( seconds );
			}
			if( i > 0 && ( seconds > times[i - 1] ) && ( seconds < times[i] ) )
			{
				// Example: (0 s, 2) and (10 s, 12) at 3 s gives 2 + 10 * 0.3 = 5.
				double k = ( currentVu - vus[i - 1] ) * ( ( seconds - times[i - 1] ) / (double)( times[i] - times[i - 1] ) );
				return Math.round( vus[i - 1] + k );
			}
		}
		// After the last point the final VU count is held.
		return vus[vus.length - 1];
	}
}
