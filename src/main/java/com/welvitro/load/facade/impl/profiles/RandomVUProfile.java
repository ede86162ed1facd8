package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadScenario;

/**
 * Varies the virtual users randomly around the base, by up to the random factor (percent of the base).
 * Written to and read from the scene's generator component.
 */
public class RandomVUProfile extends AbstractLoadProfile {
	private long baseVU = 10;
	/**
	 * With base 10 and factor 50 the user count varies by up to 5. The wait time is in ms.
	 */
	private long randomFactor = 50;
	private RandomType randomType = RandomType.Uniform;
	private long waitTime = 1000;

	public RandomVUProfile( LoadScenario scenario ) {
		super( new RandomVUProfileType(), scenario );
	}

	public long getBaseVU() {
		return baseVU;
	}

	public void setBaseVU( long baseVU ) {
		this.baseVU = baseVU;
	}

	public long getRandomFactor() {
		return randomFactor;
	}

	public void setRandomFactor( long randomFactor ) {
		this.randomFactor = randomFactor;
	}

	public RandomType getRandomType() {
		return randomType;
	}

	public void setRandomType( RandomType randomType ) {
		this.randomType = randomType;
	}

	public long getWaitTime() {
		return waitTime;
	}

	public void setWaitTime( long waitTime ) {
		this.waitTime = waitTime;
	}

	@Override
	public String getVUDescription() {
		// The base alone, e.g. "10", with no unit, since it counts users.
		return String.valueOf( baseVU );
	}

	@Override
	public String getAllFields() {
		return describe( "Base virtual users", baseVU, "Random factor (%)", randomFactor, "Distribution", randomType, "Wait time (ms)", waitTime );
	}
}
