/*
 * Factory for variance virtual-user profiles, labelled "Variance" like the rate type and
 * distinguished by LoadGeneratorType.VUS and its own icon resource.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadScenario;

/**
 * The variance virtual users profile type.
 */
public class VarianceVUProfileType extends AbstractLoadProfileType<VarianceVUProfile> {

	public VarianceVUProfileType() {
		super( "Variance", "/profile_variance_vu.svg", LoadGeneratorType.VUS );
	}

	@Override
	public VarianceVUProfile createLoadProfile( LoadScenario scenario ) {
		return new VarianceVUProfile( scenario );
	}
}
