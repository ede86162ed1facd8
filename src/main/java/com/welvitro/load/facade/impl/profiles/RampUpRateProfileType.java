/*
 * Factory for ramp-up rate profiles, registered as "Ramp Up" with the RATE generator type and
 * marked as a rate type through LoadProfileRateType.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadProfileRateType;
import com.welvitro.load.facade.LoadScenario;

/**
 * The ramp up rate profile type.
 */
public class RampUpRateProfileType extends AbstractLoadProfileType<RampUpRateProfile> implements LoadProfileRateType {

	public RampUpRateProfileType() {
		super( "Ramp Up", "/profile_ramp_up_rate.svg", LoadGeneratorType.RATE );
	}

	@Override
	public RampUpRateProfile createLoadProfile( LoadScenario scenario ) {
		// Each call yields a separate profile holding its default settings.
		return new RampUpRateProfile( scenario );
	}
}
