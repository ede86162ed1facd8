package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadScenario;

/**
 * Varies the rate randomly around the base, by up to the random factor (percent of the base).
 * Written to and read from the scene's generator component.
 */
public class RandomRateProfile extends AbstractLoadProfile {
	private long baseVU = 10;
	private String unit = "Sec";
	/**
	 * The factor is a percent of the base, so with base 10 and factor 50 the rate varies by up to
	 * 5.
	 */
	private long randomFactor = 50;
	private RandomType randomType = RandomType.Uniform;

	public RandomRateProfile( LoadScenario scenario ) {
		super( new RandomRateProfileType(), scenario );
	}

	public long getBaseVU() {
		return baseVU;
	}

	public void setBaseVU( long baseVU ) {
		this.baseVU = baseVU;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit( String unit ) {
		this.unit = unit;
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

	@Override
	public String getVUDescription() {
		// Only base and unit, e.g. "10/Sec". The factor and the distribution are left out.
		return baseVU + "/" + unit;
	}

	@Override
	public String getAllFields() {
		return describe( "Base rate", baseVU, "Per", unit, "Random factor (%)", randomFactor, "Distribution", randomType );
	}
}
