package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadScenario;

/**
 * A constant rate of arriving users per time unit.
 * Written to and read from the scene's generator component.
 */
public class FixedRateProfile extends AbstractLoadProfile {
	private long rate = 10;
	/**
	 * Free text, shown as it is, e.g. "10/Sec" with the defaults.
	 */
	private String unit = "Sec";

	public FixedRateProfile( LoadScenario scenario ) {
		super( new FixedRateProfileType(), scenario );
	}

	public long getRate() {
		return rate;
	}

	public void setRate( long rate ) {
		this.rate = rate;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit( String unit ) {
		this.unit = unit;
	}

	@Override
	public String getVUDescription() {
		// Only the rate and unit, e.g. "10/Sec".
		return rate + "/" + unit;
	}

	@Override
	public String getAllFields() {
		return describe( "Rate", rate, "Per", unit );
	}
}
