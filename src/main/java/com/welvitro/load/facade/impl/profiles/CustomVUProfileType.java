/*
 * Names the custom virtual users profile, binds it to the VUS generator type and creates fresh
 * CustomVUProfile instances, and it equals any other instance of its class.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadScenario;

/**
 * The custom virtual users profile type.
 */
public class CustomVUProfileType extends AbstractLoadProfileType<CustomVUProfile> {

	public CustomVUProfileType() {
		super( "Custom", "/profile_custom_vu.svg", LoadGeneratorType.VUS );
	}

	@Override
	public CustomVUProfile createLoadProfile( LoadScenario scenario ) {
		return new CustomVUProfile( scenario );
	}
}
