/*
 * Holds the five settings of a burst virtual users profile and turns them into display text. The
 * defaults are 5 users for 5 s, bursts of 10 users for 10 s and a wait time of 1000 ms. The fields
 * are set and read unchecked.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadScenario;

/**
 * Alternates a base number of virtual users with bursts of more, for the given durations.
 * Written to and read from the scene's generator component.
 */
public class BurstVUProfile extends AbstractLoadProfile {
	private long baseVU = 5;
	private long baseDuration = 5;
	private long burstVU = 10;
	private long burstDuration = 10;
	/**
	 * The label in getAllFields gives waitTime in milliseconds, while the durations are labelled
	 * in seconds.
	 */
	private long waitTime = 1000;

	public BurstVUProfile( LoadScenario scenario ) {
		super( new BurstVUProfileType(), scenario );
	}

	public long getBaseVU() {
		return baseVU;
	}

	public void setBaseVU( long baseVU ) {
		this.baseVU = baseVU;
	}

	public long getBaseDuration() {
		return baseDuration;
	}

	public void setBaseDuration( long baseDuration ) {
		this.baseDuration = baseDuration;
	}

	public long getBurstVU() {
		return burstVU;
	}

	public void setBurstVU( long burstVU ) {
		this.burstVU = burstVU;
	}

	public long getBurstDuration() {
		return burstDuration;
	}

	public void setBurstDuration( long burstDuration ) {
		this.burstDuration = burstDuration;
	}

	public long getWaitTime() {
		return waitTime;
	}

	public void setWaitTime( long waitTime ) {
		this.waitTime = waitTime;
	}

	@Override
	public String getVUDescription() {
		// With the defaults this gives "5-10", and unlike the rate profile no unit is shown.
		return baseVU + "-" + burstVU;
	}

	@Override
	public String getAllFields() {
		return describe( "Base virtual users", baseVU, "Base duration (s)", baseDuration, "Burst virtual users", burstVU, "Burst duration (s)", burstDuration, "Wait time (ms)", waitTime );
	}
}
