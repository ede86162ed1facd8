/*
 * Names the custom rate profile, binds it to the rate generator type and creates fresh
 * CustomRateProfile instances, each with an empty point grid and a scale top of 100.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadProfileRateType;
import com.welvitro.load.facade.LoadScenario;

/**
 * The custom rate profile type.
 */
public class CustomRateProfileType extends AbstractLoadProfileType<CustomRateProfile> implements LoadProfileRateType {

	public CustomRateProfileType() {
		super( "Custom", "/profile_custom_rate.svg", LoadGeneratorType.RATE );
	}

	@Override
	public CustomRateProfile createLoadProfile( LoadScenario scenario ) {
		return new CustomRateProfile( scenario );
	}
}
