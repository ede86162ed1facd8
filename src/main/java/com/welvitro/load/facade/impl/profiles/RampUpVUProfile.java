package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadScenario;

/**
 * Raises the virtual users from baseVU to peakVU over the ramp duration, then keeps peakVU.
 * Written to and read from the scene's generator component.
 */
public class RampUpVUProfile extends AbstractLoadProfile {
	/**
	 * The default ramp goes from 0 to 10 users over 60 s. The wait time is in ms.
	 */
	private long baseVU = 0;
	private long peakVU = 10;
	private long rampDuration = 60;
	private long waitTime = 1000;

	public RampUpVUProfile( LoadScenario scenario ) {
		super( new RampUpVUProfileType(), scenario );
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

	public long getRampDuration() {
		return rampDuration;
	}

	public void setRampDuration( long rampDuration ) {
		this.rampDuration = rampDuration;
	}

	public long getWaitTime() {
		return waitTime;
	}

	public void setWaitTime( long waitTime ) {
		this.waitTime = waitTime;
	}

	@Override
	public String getVUDescription() {
		// Base first, as the ramp runs, e.g. "0-10" for the defaults.
		return baseVU + "-" + peakVU;
	}

	@Override
	public String getAllFields() {
		return describe( "Start virtual users", baseVU, "Peak virtual users", peakVU, "Ramp duration (s)", rampDuration, "Wait time (ms)", waitTime );
	}
}
