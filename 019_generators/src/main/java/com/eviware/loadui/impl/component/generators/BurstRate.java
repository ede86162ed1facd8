/*
 * Produces an arrival rate, in users per millisecond, that alternates between a base phase and a
 * burst phase of configurable length. GeneratorRateBase polls calculateVUInMS with the time since
 * generation began and turns the returned rate into trigger timing. Each count and each duration
 * has its own unit property, converted through ComponentUtils.timeUnitToMs.
 */
package com.eviware.loadui.impl.component.generators;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.impl.component.ComponentUtils;

public class BurstRate extends GeneratorRateBase
{
	private final Property<Long> baseArrivingUsers;
	private final Property<String> baseArrivingUsersUnit;
	private final Property<Long> baseDuration;
	private final Property<String> baseDurationUnit;
	private final Property<Long> burstArrivingUsers;
	private final Property<String> burstArrivingUsersUnit;
	private final Property<Long> burstDuration;
	private final Property<String> burstDurationUnit;


	public BurstRate( ComponentContext context )
	{
		super( context );
		baseArrivingUsers = context.createProperty( "baseArrivingUsers", Long.class, 5 );
		baseArrivingUsersUnit = context.createProperty( "baseArrivingUsersUnit", String.class, "Sec" );
		baseDuration = context.createProperty( "baseDuration", Long.class, 10 );
		baseDurationUnit = context.createProperty( "baseDurationUnit", String.class, "Sec" );
		burstArrivingUsers = context.createProperty( "burstArrivingUsers", Long.class, 10 );
		burstArrivingUsersUnit = context.createProperty( "burstArrivingUsersUnit", String.class, "Sec" );
		burstDuration = context.createProperty( "burstDuration", Long.class, 10 );
		burstDurationUnit = context.createProperty( "burstDurationUnit", String.class, "Sec" );
	}


	@Override
	protected double calculateVUInMS( long elapsed )
	{
		long baseMS = baseDuration.getValue() * ComponentUtils.timeUnitToMs( baseDurationUnit.getValue() );
		long burstMS = burstDuration.getValue() * ComponentUtils.timeUnitToMs( burstDurationUnit.getValue() );
		long period = baseMS + burstMS;
		// The cycle repeats every base plus burst milliseconds, base phase first. For example,
		// base 10000 ms and burst 5000 ms give a period of 15000, so elapsed 32000 lands at 2000
		// (base rate) and elapsed 41000 lands at 11000 (burst rate).
		long cycleLocation = elapsed % period;

		if ( cycleLocation < baseMS )
		{
			return baseArrivingUsers.getValue().doubleValue() / ComponentUtils.timeUnitToMs( baseArrivingUsersUnit.getValue() );
		}
		else
		{
			return burstArrivingUsers.getValue().doubleValue() / ComponentUtils.timeUnitToMs( burstArrivingUsersUnit.getValue() );
		}
	}
}
