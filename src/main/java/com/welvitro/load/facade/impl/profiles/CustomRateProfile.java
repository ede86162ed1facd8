package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadScenario;

/**
 * The rate follows the drawn points.
 * Written to and read from the scene's generator component.
 */
public class CustomRateProfile extends CustomProfile {
	public CustomRateProfile( LoadScenario scenario ) {
		super( new CustomRateProfileType(), scenario );
	}

	@Override
	public String getAllFields() {
		// E.g. points with loads 5, 20 and 10 give "Points: 3\nMaximum: 20".
		return describe( "Points", getGrid().size(), "Maximum", getVUDescription() );
	}
}
