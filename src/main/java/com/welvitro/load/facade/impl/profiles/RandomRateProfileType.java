/*
 * Factory for random rate profiles, registered as "Random" with the RATE generator type and marked
 * through LoadProfileRateType, which the VU variant with the same label lacks.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadProfileRateType;
import com.welvitro.load.facade.LoadScenario;

/**
 * The random rate profile type.
 */
public class RandomRateProfileType extends AbstractLoadProfileType<RandomRateProfile> implements LoadProfileRateType {

	public RandomRateProfileType() {
		super( "Random", "/profile_random_rate.svg", LoadGeneratorType.RATE );
	}

	@Override
	public RandomRateProfile createLoadProfile( LoadScenario scenario ) {
		return new RandomRateProfile( scenario );
	}
}
