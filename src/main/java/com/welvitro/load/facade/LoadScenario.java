package com.welvitro.load.facade;

import java.util.List;

import com.eviware.loadui.api.assertion.Tolerance;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.util.assertion.RangeConstraint;

/**
 * One scenario of a load test: its targets in order, the loops over them, the logging items, the
 * load profile and the scheduler. It is backed by a scene of the engine project; its id is the
 * scene's id.
 */
public interface LoadScenario {

	/**
	 * Assertion owners name the scenario by this id.
	 */
	String getId();

	String getName();

	SceneItem getSceneItem();

	LoadTestFacade getLoadTestFacade();

	/**
	 * Reads targets, loops, logging items, profile and scheduler from a canvas of the engine.
	 */
	void loadFromScene( CanvasItem canvas );

	// targets

	List<LoadTarget> getLoadTargets();

	/**
	 * The targets of the host project that can be added to this scenario.
	 */
	List<LoadTarget> getAvailableTargets();

	void addTarget( LoadTarget target );

	/**
	 * Replaces all targets of the scenario by this one.
	 */
	void setSingleLoadTarget( LoadTarget target );

	/**
	 * Matches targets by id; gives -1 when none matches.
	 */
	int getTargetIndex( LoadTarget target );

	/**
	 * Only test-case targets have a name to match.
	 */
	LoadTarget getTargetByName( String name );

	List<LoadFlowContolItem> getFlowContols();

	List<LoadLoggingItem> getLoggingItems();

	void addLoggingItem( LoadLoggingItem item );

	void removeLoggingItem( String id );

	// profile and schedule

	LoadProfile getLoadProfile();

	/**
	 * Replaces the profile as given; it builds no new one.
	 */
	void setLoadProfile( LoadProfile profile );

	/**
	 * Makes a new profile of the given type the scenario's profile, and returns it.
	 */
	<T extends LoadProfile> T selectProfile( LoadProfileType<T> type );

	/**
	 * The largest load the profile reaches (VUs or rate).
	 */
	long getActualRate();

	ScenarioScheduler getScenarioScheduler();

	/**
	 * In seconds. It is the scene's own limit, or the test's duration when the scene has none.
	 */
	long getDuration();

	void setDuration( long duration );

	// assertions

	LoadAssertion addAssertion( AssertionOwner owner, String variableName, String statisticName, Tolerance tolerance,
			RangeConstraint constraint, String label, boolean stopTestOnFailure, boolean isCustomAssertionName,
			boolean enabled );
}
