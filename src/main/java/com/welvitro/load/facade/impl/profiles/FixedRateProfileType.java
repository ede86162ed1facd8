/*
 * Factory for fixed-rate profiles, registered under the label "Fixed" with the RATE generator type
 * and marked as a rate type through LoadProfileRateType.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadProfileRateType;
import com.welvitro.load.facade.LoadScenario;

/**
 * The fixed rate profile type.
 */
public class FixedRateProfileType extends AbstractLoadProfileType<FixedRateProfile> implements LoadProfileRateType {

	public FixedRateProfileType() {
		super( "Fixed", "/profile_fixed_rate.svg", LoadGeneratorType.RATE );
	}

	@Override
	public FixedRateProfile createLoadProfile( LoadScenario scenario ) {
		// Each call returns a new profile, which builds its own FixedRateProfileType rather than
		// keeping this one.
		return new FixedRateProfile( scenario );
	}
}
