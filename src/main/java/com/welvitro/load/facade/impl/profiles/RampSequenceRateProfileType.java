/*
 * Factory for ramp sequence rate profiles, registered as "Ramp Sequence" with the RATE generator
 * type and marked through LoadProfileRateType; the VU variant uses the same label with VUS.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadProfileRateType;
import com.welvitro.load.facade.LoadScenario;

/**
 * The ramp sequence rate profile type.
 */
public class RampSequenceRateProfileType extends AbstractLoadProfileType<RampSequenceRateProfile> implements LoadProfileRateType {

	public RampSequenceRateProfileType() {
		super( "Ramp Sequence", "/profile_ramp_sequence_rate.svg", LoadGeneratorType.RATE );
	}

	@Override
	public RampSequenceRateProfile createLoadProfile( LoadScenario scenario ) {
		return new RampSequenceRateProfile( scenario );
	}
}
