package com.welvitro.load.facade;

/**
 * The load a scenario generates over time, bound to a generator component of the scenario's
 * scene.
 */
public interface LoadProfile extends ComponentReferencer {

	/**
	 * The type that created this profile through createLoadProfile.
	 */
	LoadProfileType<?> getType();

	/**
	 * The id of the scene item of the scenario that owns this profile.
	 */
	String getSceneItemId();

	/**
	 * Short text of the load this profile generates, as shown in reports.
	 */
	String getVUDescription();

	/**
	 * All settings of this profile as "name: value" lines, as shown in reports.
	 */
	String getAllFields();
}
