/*
 * Holds the settings of a repeating rate ramp: a base rate and a peak rate, each with its own
 * per-unit, and a ramp duration and a peak duration, each with its own time unit. Setters store
 * values as given, with no range or unit checks, and getVUDescription and getAllFields only format
 * the current values.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadScenario;

/**
 * Repeats ramping from the base rate to the peak rate and holding the peak, each for its duration and unit.
 * Written to and read from the scene's generator component.
 */
public class RampSequenceRateProfile extends AbstractLoadProfile {
	/**
	 * With these defaults a fresh profile ramps from 5 per second to 10 per second over 10 seconds
	 * and holds the peak for 10 seconds.
	 */
	private long baseVU = 5;
	private String baseArrivingUsersUnit = "Sec";
	private long rampDuration = 10;
	private String rampDurationUnit = "Sec";
	private long peakVU = 10;
	private String peakArrivingUsersUnit = "Sec";
	private long peakDuration = 10;
	private String peakDurationUnit = "Sec";

	public RampSequenceRateProfile( LoadScenario scenario ) {
		super( new RampSequenceRateProfileType(), scenario );
	}

	public long getBaseVU() {
		return baseVU;
	}

	public void setBaseVU( long baseVU ) {
		this.baseVU = baseVU;
	}

	public String getBaseArrivingUsersUnit() {
		return baseArrivingUsersUnit;
	}

	public void setBaseArrivingUsersUnit( String baseArrivingUsersUnit ) {
		this.baseArrivingUsersUnit = baseArrivingUsersUnit;
	}

	public long getRampDuration() {
		return rampDuration;
	}

	public void setRampDuration( long rampDuration ) {
		this.rampDuration = rampDuration;
	}

	public String getRampDurationUnit() {
		return rampDurationUnit;
	}

	public void setRampDurationUnit( String rampDurationUnit ) {
		this.rampDurationUnit = rampDurationUnit;
	}

	public long getPeakVU() {
		return peakVU;
	}

	public void setPeakVU( long peakVU ) {
		this.peakVU = peakVU;
	}

	public String getPeakArrivingUsersUnit() {
		return peakArrivingUsersUnit;
	}

	public void setPeakArrivingUsersUnit( String peakArrivingUsersUnit ) {
		this.peakArrivingUsersUnit = peakArrivingUsersUnit;
	}

	public long getPeakDuration() {
		return peakDuration;
	}

	public void setPeakDuration( long peakDuration ) {
		this.peakDuration = peakDuration;
	}

	public String getPeakDurationUnit() {
		return peakDurationUnit;
	}

	public void setPeakDurationUnit( String peakDurationUnit ) {
		this.peakDurationUnit = peakDurationUnit;
	}

	@Override
	public String getVUDescription() {
		// With the defaults this yields "5/Sec-10/Sec"; the ramp and peak durations are left out
		// of this short form.
		return baseVU + "/" + baseArrivingUsersUnit + "-" + peakVU + "/" + peakArrivingUsersUnit;
	}

	@Override
	public String getAllFields() {
		// Passes eight label and value pairs in order, and each unit stays a separate entry rather
		// than being joined to its number.
		return describe( "Base rate", baseVU, "Base rate per", baseArrivingUsersUnit, "Ramp duration", rampDuration, "Ramp duration unit", rampDurationUnit, "Peak rate", peakVU, "Peak rate per", peakArrivingUsersUnit, "Peak duration", peakDuration, "Peak duration unit", peakDurationUnit );
	}
}
