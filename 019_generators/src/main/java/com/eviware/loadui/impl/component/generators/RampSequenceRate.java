/*
 * Produces an arrival rate that climbs linearly from a base rate to a peak rate, holds the peak,
 * then descends symmetrically back to base, repeating that cycle. updateRampSlope caches the slope
 * of each ramp in rampSlope; it runs on start and whenever one of the eight rate or duration
 * properties changes, so calculateVUInMS only reads the cached value. Rates are users per
 * millisecond, with each count and duration converted through its own unit.
 */
package com.eviware.loadui.impl.component.generators;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.events.PropertyEvent;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.impl.component.ComponentUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class RampSequenceRate extends GeneratorRateBase
{
	final static String BASE_ARRIVING_USERS = "baseArrivingUsers";
	final static String BASE_ARRIVING_USERS_UNIT = "baseArrivingUsersUnit";
	final static String RAMP_DURATION = "rampDuration";
	final static String RAMP_DURATION_UNIT = "rampDurationUnit";
	final static String PEAK_ARRIVING_USERS = "peakArrivingUsers";
	final static String PEAK_ARRIVING_USERS_UNIT = "peakArrivingUsersUnit";
	final static String PEAK_DURATION = "peakDuration";
	final static String PEAK_DURATION_UNIT = "peakDurationUnit";

	/**
	 * Keys whose value changes affect the slope; the listener ignores events for any other
	 * property.
	 */
	final static Set<String> PROPERTY_NAMES = new HashSet<String>( Arrays.asList( BASE_ARRIVING_USERS,
			BASE_ARRIVING_USERS_UNIT, RAMP_DURATION, RAMP_DURATION_UNIT, PEAK_ARRIVING_USERS, PEAK_ARRIVING_USERS_UNIT,
			PEAK_DURATION, PEAK_DURATION_UNIT ) );
	final static String DEFAULT_UNIT = "Sec";

	private final Property<Long> baseArrivingUsers;
	private final Property<String> baseArrivingUsersUnit;
	private final Property<Long> rampDuration;
	private final Property<String> rampDurationUnit;
	private final Property<Long> peakArrivingUsers;
	private final Property<String> peakArrivingUsersUnit;
	private final Property<Long> peakDuration;
	private final Property<String> peakDurationUnit;
	/**
	 * Rate change per millisecond of ramp, computed as peak rate minus base rate divided by ramp
	 * length. It is negative when the peak is below the base.
	 */
	double rampSlope = 0d;


	public RampSequenceRate( ComponentContext context )
	{
		super( context );

		baseArrivingUsers = context.createProperty( BASE_ARRIVING_USERS, Long.class, 5 );
		baseArrivingUsersUnit = context.createProperty( BASE_ARRIVING_USERS_UNIT, String.class, DEFAULT_UNIT );
		rampDuration = context.createProperty( RAMP_DURATION, Long.class, 10 );
		rampDurationUnit = context.createProperty( RAMP_DURATION_UNIT, String.class, DEFAULT_UNIT );
		peakArrivingUsers = context.createProperty( PEAK_ARRIVING_USERS, Long.class, 10 );
		peakArrivingUsersUnit = context.createProperty( PEAK_ARRIVING_USERS_UNIT, String.class, DEFAULT_UNIT );
		peakDuration = context.createProperty( PEAK_DURATION, Long.class, 10 );
		peakDurationUnit = context.createProperty( PEAK_DURATION_UNIT, String.class, DEFAULT_UNIT );

		context.addEventListener( PropertyEvent.class, new EventHandler<PropertyEvent>()
		{
			@Override
			public void handleEvent( PropertyEvent event )
			{
				if( event.getEvent().equals( PropertyEvent.Event.VALUE ) && PROPERTY_NAMES.contains( event.getKey() ) )
				{
					updateRampSlope();
				}
			}
		} );
	}


	@Override
	protected double calculateVUInMS( long elapsed )
	{
		long rampMS = rampDuration.getValue() * ComponentUtils.timeUnitToMs( rampDurationUnit.getValue() );
		long peakMS = peakDuration.getValue() * ComponentUtils.timeUnitToMs( peakDurationUnit.getValue() );
		// A cycle is an up ramp, the peak hold, and a down ramp of the same length. With a 10000
		// ms ramp and a 10000 ms peak, the period is 30000.
		long period = rampMS + peakMS + rampMS;
		double cycleLocation = elapsed % period;

		double baseRate = baseArrivingUsers.getValue().doubleValue()
				/ ComponentUtils.timeUnitToMs( baseArrivingUsersUnit.getValue() );

		// Both ramps measure distance from the nearer base end. Cycle location 5000 on the way up
		// and 25000 on the way down (30000 minus 25000) both give the base rate plus 5000 slope
		// steps.
		if( cycleLocation < rampMS )
		{// in base to peak ramp
			return baseRate + rampSlope * cycleLocation;
		}
		if( cycleLocation < rampMS + peakMS )
		{// in peak rate
			return peakArrivingUsers.getValue().doubleValue() / ComponentUtils.timeUnitToMs( peakArrivingUsersUnit.getValue() );
		}
		// in peak to base ramp
		return baseRate + rampSlope * ( period - cycleLocation );
	}


	void updateRampSlope()
	{
		double baseRate = baseArrivingUsers.getValue().doubleValue()
				/ ComponentUtils.timeUnitToMs( baseArrivingUsersUnit.getValue() );
		double peakRate = peakArrivingUsers.getValue().doubleValue()
				/ ComponentUtils.timeUnitToMs( peakArrivingUsersUnit.getValue() );
		// With base 5 and peak 10 per a 1000 ms unit and a 10000 ms ramp, this is (0.01 - 0.005) /
		// 10000 = 0.0000005, so halfway up the rate is 0.0075.
		rampSlope = ( peakRate - baseRate )
				/ ( rampDuration.getValue() * ComponentUtils.timeUnitToMs( rampDurationUnit.getValue() ) );
	}


	@Override
	protected void start()
	{
		// Refreshed before super.start begins polling, because rampSlope stays at 0 until a value
		// event arrives.
		updateRampSlope();
		super.start();
	}
}
