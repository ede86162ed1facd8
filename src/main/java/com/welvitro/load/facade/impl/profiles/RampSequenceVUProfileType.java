/*
 * Factory for ramp sequence virtual-user profiles, labelled "Ramp Sequence" like the rate variant
 * but with LoadGeneratorType.VUS and without the LoadProfileRateType mark.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadScenario;

/**
 * The ramp sequence virtual users profile type.
 */
public class RampSequenceVUProfileType extends AbstractLoadProfileType<RampSequenceVUProfile> {

	public RampSequenceVUProfileType() {
		super( "Ramp Sequence", "/profile_ramp_sequence_vu.svg", LoadGeneratorType.VUS );
	}

	@Override
	public RampSequenceVUProfile createLoadProfile( LoadScenario scenario ) {
		return new RampSequenceVUProfile( scenario );
	}
}
