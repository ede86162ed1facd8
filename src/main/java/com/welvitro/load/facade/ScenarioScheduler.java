package com.welvitro.load.facade;

/**
 * When a scenario runs within the test: in default mode it runs for the whole test; otherwise it
 * starts at startAt and runs for duration, both in the scheduler's time unit (seconds, minutes,
 * or percent of the test duration), once or repeatedly. Bound to the scene's scheduler
 * component through its component id.
 */
public class ScenarioScheduler implements ComponentReferencer {

	public enum SchedulerTimeUnit {
		SECOND, MINUTE, PERCENT
	}

	/** The scheduler component's "mode" values. */
	public static final String SINGLE_MODE = "Single";
	/**
	 * Written by modeToString: true gives Single, false gives Repeat.
	 */
	public static final String REPEAT_MODE = "Repeat";

	private static final String SECOND_UNIT = "Sec";
	private static final String MINUTE_UNIT = "Min";
	private static final String PERCENT_UNIT = "Percent";

	private String componentId;
	private long startAt = 0;
	private long duration = 0;
	/**
	 * Stays true until setStartAt or setDuration is called. Only setDefaultMode turns it on again.
	 */
	private boolean defaultMode = true;
	private boolean singleRun = true;
	private SchedulerTimeUnit timeUnit = SchedulerTimeUnit.SECOND;

	@Override
	public String getComponentId() {
		return componentId;
	}

	@Override
	public void setComponentId( String componentId ) {
		this.componentId = componentId;
	}

	public long getStartAt() {
		return startAt;
	}

	/** Leaves default mode: the scenario then runs in its own window. */
	public void setStartAt( Long startAt ) {
		// Unboxing a null startAt throws NullPointerException before defaultMode changes.
		this.startAt = startAt;
		defaultMode = false;
	}

	public long getDuration() {
		return duration;
	}

	/** Leaves default mode: the scenario then runs in its own window. */
	public void setDuration( Long duration ) {
		// Unboxing a null duration throws NullPointerException before defaultMode changes.
		this.duration = duration;
		defaultMode = false;
	}

	public boolean getDefaultMode() {
		return defaultMode;
	}

	public void setDefaultMode( Boolean defaultMode ) {
		// Leaves startAt and duration as they are. A null value throws NullPointerException on
		// unboxing.
		this.defaultMode = defaultMode;
	}

	public boolean getSingleRun() {
		return singleRun;
	}

	public void setSingleRun( boolean singleRun ) {
		this.singleRun = singleRun;
	}

	public SchedulerTimeUnit getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit( SchedulerTimeUnit timeUnit ) {
		this.timeUnit = timeUnit;
	}

	/**
	 * The start in seconds when the unit is minutes or seconds; in percent mode the percent value
	 * itself.
	 */
	public long getStartAtInSeconds() {
		return toSeconds( startAt );
	}

	/**
	 * The duration in seconds when the unit is minutes or seconds; in percent mode the percent
	 * value itself.
	 */
	public long getDurationInSeconds() {
		return toSeconds( duration );
	}

	private long toSeconds( long value ) {
		// Example: 5 in MINUTE gives 300; in SECOND or PERCENT 5 stays 5. value * 60 is not
		// checked for overflow.
		return timeUnit == SchedulerTimeUnit.MINUTE ? value * 60 : value;
	}

	public static String modeToString( boolean singleRun ) {
		return singleRun ? SINGLE_MODE : REPEAT_MODE;
	}

	public static String timeUnitToString( SchedulerTimeUnit timeUnit ) {
		// A null unit throws NullPointerException at the switch.
		switch( timeUnit ) {
		case MINUTE:
			return MINUTE_UNIT;
		case PERCENT:
			return PERCENT_UNIT;
		default:
			// Only SECOND is left to reach this branch.
			return SECOND_UNIT;
		}
	}

	/**
	 * Reads a unit written by timeUnitToString, or an enum constant name, ignoring case.
	 * Throws IllegalArgumentException for any other text.
	 */
	public static SchedulerTimeUnit stringToTimeUnit( String unit ) {
		// A null unit matches none of these and ends in the exception below.
		if( SECOND_UNIT.equalsIgnoreCase( unit ) )
			return SchedulerTimeUnit.SECOND;
		if( MINUTE_UNIT.equalsIgnoreCase( unit ) )
			return SchedulerTimeUnit.MINUTE;
		if( PERCENT_UNIT.equalsIgnoreCase( unit ) )
			return SchedulerTimeUnit.PERCENT;
		// Also accepts constant names in any case, for example "minute" or "PERCENT".
		for( SchedulerTimeUnit timeUnit : SchedulerTimeUnit.values() )
			if( timeUnit.name().equalsIgnoreCase( unit ) )
				return timeUnit;
		throw new IllegalArgumentException( "Unknown scheduler time unit: " + unit );
	}
}
