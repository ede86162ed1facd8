package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadScenario;

/**
 * Virtual users as a script works them out.
 */
public class ScriptVUProfile extends ScriptProfile {

	/**
	 * Each profile gets a new ScriptVUProfileType instance of its own.
	 */
	public ScriptVUProfile( LoadScenario scenario ) {
		super( new ScriptVUProfileType(), scenario );
	}
}
