/*
 * Names the burst rate profile, binds it to the rate generator type and makes new profiles. Each
 * call to createLoadProfile returns a fresh BurstRateProfile with default settings.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadProfileRateType;
import com.welvitro.load.facade.LoadScenario;

/**
 * The burst rate profile type.
 */
public class BurstRateProfileType extends AbstractLoadProfileType<BurstRateProfile> implements LoadProfileRateType {

	public BurstRateProfileType() {
		super( "Burst", "/profile_burst_rate.svg", LoadGeneratorType.RATE );
	}

	@Override
	public BurstRateProfile createLoadProfile( LoadScenario scenario ) {
		return new BurstRateProfile( scenario );
	}
}
