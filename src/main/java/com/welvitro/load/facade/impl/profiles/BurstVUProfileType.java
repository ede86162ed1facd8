/*
 * Names the burst virtual users profile, binds it to the VUS generator type and creates fresh
 * BurstVUProfile instances. Its name "Burst" is the same as the rate type's, so the generator type
 * and the class tell the two apart.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadScenario;

/**
 * The burst virtual users profile type.
 */
public class BurstVUProfileType extends AbstractLoadProfileType<BurstVUProfile> {

	public BurstVUProfileType() {
		super( "Burst", "/profile_burst_vu.svg", LoadGeneratorType.VUS );
	}

	@Override
	public BurstVUProfile createLoadProfile( LoadScenario scenario ) {
		return new BurstVUProfile( scenario );
	}
}
