/*
 * Factory for variance rate profiles, registered as "Variance" with the RATE generator type and
 * marked through LoadProfileRateType; the VU type shares the label but uses VUS.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadProfileRateType;
import com.welvitro.load.facade.LoadScenario;

/**
 * The variance rate profile type.
 */
public class VarianceRateProfileType extends AbstractLoadProfileType<VarianceRateProfile> implements LoadProfileRateType {

	public VarianceRateProfileType() {
		super( "Variance", "/profile_variance_rate.svg", LoadGeneratorType.RATE );
	}

	@Override
	public VarianceRateProfile createLoadProfile( LoadScenario scenario ) {
		return new VarianceRateProfile( scenario );
	}
}
