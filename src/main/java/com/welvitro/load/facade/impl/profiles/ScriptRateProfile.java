package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadProfileType;
import com.welvitro.load.facade.LoadScenario;

/**
 * A rate as a script works it out.
 */
public class ScriptRateProfile extends ScriptProfile {

	/**
	 * The type is passed in here, whereas ScriptVUProfile makes its own.
	 */
	public ScriptRateProfile( LoadProfileType<?> type, LoadScenario scenario ) {
		super( type, scenario );
	}
}
