/*
 * Sets a target number of virtual users that alternates between a base count and a burst count on
 * a repeating cycle. Durations are whole seconds, cached as milliseconds in two AtomicLongs by
 * updateDurations. That method is called by value events from the properties' owner and at the end
 * of the constructor. GeneratorVUBase polls calculateLoad with the elapsed time and starts users
 * to reach the returned target.
 */
package com.eviware.loadui.impl.component.generators;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.events.PropertyEvent;
import com.eviware.loadui.api.property.Property;

import java.util.concurrent.atomic.AtomicLong;

public class BurstVU extends GeneratorVUBase
{
	private final Property<Long> baseVU;
	private final Property<Long> burstVU;
	private final Property<Long> baseDuration;
	private final Property<Long> burstDuration;
	private final Property<Long> waitTime;
	private AtomicLong baseDurationInMillis = new AtomicLong( 0 );
	private AtomicLong burstDurationInMillis = new AtomicLong( 0 );


	public BurstVU( ComponentContext context )
	{
		super( context );
		baseVU = context.createProperty( "baseVU", Long.class, 5 );
		burstVU = context.createProperty( "burstVU", Long.class, 10 );
		baseDuration = context.createProperty( "baseDuration", Long.class, 5 );
		baseDuration.getOwner().addEventListener( PropertyEvent.class, new EventHandler<PropertyEvent>()
		{

			@Override
			public void handleEvent( PropertyEvent event )
			{
				if( PropertyEvent.Event.VALUE == event.getEvent() )
					updateDurations();
			}
		} );
		burstDuration = context.createProperty( "burstDuration", Long.class, 10 );
		burstDuration.getOwner().addEventListener( PropertyEvent.class, new EventHandler<PropertyEvent>()
		{

			@Override
			public void handleEvent( PropertyEvent event )
			{
				if( PropertyEvent.Event.VALUE == event.getEvent() )
					updateDurations();
			}
		} );
		waitTime = context.createProperty( "waitTime", Long.class, 1000l );

		// Seeds the cached durations, which stay at 0 until a value event arrives.
		updateDurations();
	}


	public Property<Long> getBaseVU()
	{
		return baseVU;
	}


	public Property<Long> getBurstVU()
	{
		return burstVU;
	}


	/**
	 * Reports the burst count as the maximum, even if baseVU is set higher.
	 */
	@Override
	protected long getVUMaximum()
	{
		return burstVU.getValue();
	}


	protected void updateDurations()
	{
		baseDurationInMillis.set( baseDuration.getValue() * 1000l );
		burstDurationInMillis.set( burstDuration.getValue() * 1000l );
	}


	@Override
	protected long getWaitTime()
	{
		return waitTime.getValue();
	}


	@Override
	protected long calculateLoad( long elapsed )
	{
		if( !isAllowedToGenerateVUs() )
			return 0;

		long baseMS;
		long period;

		synchronized( baseDurationInMillis )
		{
			synchronized( burstDurationInMillis )
			{
				baseMS = baseDurationInMillis.get();
				period = baseMS + burstDurationInMillis.get();
			}
		}
		// A zero total cycle would make the modulo below divide by zero, so the base count is used
		// instead.
		if( period == 0 )
			return baseVU.getValue();

		// With base 5 s and burst 10 s, baseMS is 5000 and period is 15000. Elapsed 7000 gives the
		// burst count, and elapsed 16000 maps to 1000 and gives the base count.
		long cycleLocation = elapsed % period;
		return cycleLocation >= baseMS ? burstVU.getValue() : baseVU.getValue();
	}
}
