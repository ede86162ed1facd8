/*
 * Factory for ramp-up virtual-user profiles; it shares the "Ramp Up" label with the rate type and
 * is set apart by LoadGeneratorType.VUS and its icon.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadScenario;

/**
 * The ramp up virtual users profile type.
 */
public class RampUpVUProfileType extends AbstractLoadProfileType<RampUpVUProfile> {

	public RampUpVUProfileType() {
		super( "Ramp Up", "/profile_ramp_up_vu.svg", LoadGeneratorType.VUS );
	}

	@Override
	public RampUpVUProfile createLoadProfile( LoadScenario scenario ) {
		return new RampUpVUProfile( scenario );
	}
}
