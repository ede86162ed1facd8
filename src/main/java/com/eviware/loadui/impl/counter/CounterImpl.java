package com.eviware.loadui.impl.counter;

import java.util.concurrent.atomic.AtomicLong;

import com.eviware.loadui.api.counter.Counter;

/**
 * A counter of one item, counted here; reset when a run starts.
 */
public class CounterImpl implements Counter
{
	private final AtomicLong value = new AtomicLong();

	@Override
	public long get()
	{
		return value.get();
	}

	@Override
	public void increment()
	{
		value.incrementAndGet();
	}

	@Override
	public void increment( long delta )
	{
		value.addAndGet( delta );
	}

	/**
	 * Raises the count to the given value if it is higher (e.g. a maximum of running users).
	 */
	public void raiseTo( long newValue )
	{
		// This is atomic, so concurrent calls keep the largest value and a smaller one written
		// last never wins.
		value.accumulateAndGet( newValue, Math::max );
	}

	public void set( long newValue )
	{
		// Unlike raiseTo, this may lower the count; CounterSupport.reset uses it to set 0.
		value.set( newValue );
	}

	@Override
	public String toString()
	{
		return String.valueOf( get() );
	}
}
