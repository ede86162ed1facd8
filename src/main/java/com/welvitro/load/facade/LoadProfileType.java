package com.welvitro.load.facade;

/**
 * A kind of load profile: its display name, its icon and whether it generates virtual users or a
 * rate. Creates new profiles of its kind for a scenario.
 */
public interface LoadProfileType<T extends LoadProfile> {

	String getName();

	/**
	 * Path of the icon resource of this profile type.
	 */
	String getImageIcon();

	LoadGeneratorType getLoadGeneratorType();

	/**
	 * The profile is only built here. selectProfile calls this and then sets the result on the
	 * scenario.
	 */
	T createLoadProfile( LoadScenario scenario );
}
