/*
 * Factory for fixed virtual-user profiles; it shares the label "Fixed" with the rate type and
 * differs from it only by LoadGeneratorType.VUS and its icon.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadScenario;

/**
 * The fixed virtual users profile type.
 */
public class FixedVUProfileType extends AbstractLoadProfileType<FixedVUProfile> {

	public FixedVUProfileType() {
		super( "Fixed", "/profile_fixed_vu.svg", LoadGeneratorType.VUS );
	}

	@Override
	public FixedVUProfile createLoadProfile( LoadScenario scenario ) {
		return new FixedVUProfile( scenario );
	}
}
