/*
 * Holds the settings of a repeating virtual-user ramp as plain numbers without unit fields;
 * getAllFields labels the three durations as seconds and the wait time as milliseconds. Setters
 * take any long without checks.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadScenario;

/**
 * Repeats ramping from base to peak virtual users, holding the peak, and ramping down again.
 * Written to and read from the scene's generator component.
 */
public class RampSequenceVUProfile extends AbstractLoadProfile {
	/**
	 * Defaults: 5 base and 10 peak users, 10 seconds each for ramp up, peak and ramp down, and a
	 * 1000 ms wait.
	 */
	private long baseVU = 5;
	private long peakVU = 10;
	private long rampUpDuration = 10;
	private long peakDuration = 10;
	private long rampDownDuration = 10;
	private long waitTime = 1000;

	public RampSequenceVUProfile( LoadScenario scenario ) {
		super( new RampSequenceVUProfileType(), scenario );
	}

	public long getBaseVU() {
		return baseVU;
	}

	public void setBaseVU( long baseVU ) {
		this.baseVU = baseVU;
	}

	public long getPeakVU() {
		return peakVU;
	}

	public void setPeakVU( long peakVU ) {
		this.peakVU = peakVU;
	}

	public long getRampUpDuration() {
		return rampUpDuration;
	}

	public void setRampUpDuration( long rampUpDuration ) {
		this.rampUpDuration = rampUpDuration;
	}

	public long getPeakDuration() {
		return peakDuration;
	}

	public void setPeakDuration( long peakDuration ) {
		this.peakDuration = peakDuration;
	}

	public long getRampDownDuration() {
		return rampDownDuration;
	}

	public void setRampDownDuration( long rampDownDuration ) {
		this.rampDownDuration = rampDownDuration;
	}

	public long getWaitTime() {
		return waitTime;
	}

	public void setWaitTime( long waitTime ) {
		this.waitTime = waitTime;
	}

	@Override
	public String getVUDescription() {
		// With the defaults this yields "5-10"; the durations and the wait time appear only in
		// getAllFields.
		return baseVU + "-" + peakVU;
	}

	@Override
	public String getAllFields() {
		return describe( "Base virtual users", baseVU, "Peak virtual users", peakVU, "Ramp up duration (s)", rampUpDuration, "Peak duration (s)", peakDuration, "Ramp down duration (s)", rampDownDuration, "Wait time (ms)", waitTime );
	}
}
