package com.welvitro.load.facade.impl;

import java.util.Set;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import com.welvitro.load.facade.LoadProfileType;

/**
 * The profile types a scenario can choose from, as bound by the module.
 */
@Singleton
public class LoadUIProfileRegistry {
	/**
	 * Guice supplies the bound set; it is kept and returned as the same instance, so every caller
	 * shares it.
	 */
	private final Set<LoadProfileType> profileTypes;

	@Inject
	public LoadUIProfileRegistry( Set<LoadProfileType> profileTypes ) {
		this.profileTypes = profileTypes;
	}

	public Set<LoadProfileType> getProfileTypes() {
		return profileTypes;
	}
}
