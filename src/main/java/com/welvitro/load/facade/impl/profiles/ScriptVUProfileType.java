/*
 * Factory for script-driven virtual-user profiles, registered as "Script" with
 * LoadGeneratorType.VUS; each profile it creates builds its own ScriptVUProfileType instance.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadScenario;

/**
 * The script virtual users profile type.
 */
public class ScriptVUProfileType extends AbstractLoadProfileType<ScriptVUProfile> {

	public ScriptVUProfileType() {
		super( "Script", "/profile_script_vu.svg", LoadGeneratorType.VUS );
	}

	@Override
	public ScriptVUProfile createLoadProfile( LoadScenario scenario ) {
		return new ScriptVUProfile( scenario );
	}
}
