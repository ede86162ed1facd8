/*
 * Factory for random virtual-user profiles; it reuses the "Random" label of the rate type and is
 * told apart by LoadGeneratorType.VUS.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadScenario;

/**
 * The random virtual users profile type.
 */
public class RandomVUProfileType extends AbstractLoadProfileType<RandomVUProfile> {

	public RandomVUProfileType() {
		super( "Random", "/profile_random_vu.svg", LoadGeneratorType.VUS );
	}

	@Override
	public RandomVUProfile createLoadProfile( LoadScenario scenario ) {
		return new RandomVUProfile( scenario );
	}
}
