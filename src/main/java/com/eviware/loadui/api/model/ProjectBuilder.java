package com.eviware.loadui.api.model;

import com.eviware.loadui.api.events.command.profile.ProfilePropertyUpdateCommand;
import com.eviware.loadui.api.events.command.project.ProjectPropertyUpdateCommand;
import com.eviware.loadui.api.events.command.scenario.LoadScenarioUpdateCommand;

/**
 * Builds and updates the components of a project and its scenes from the load-test editor's
 * commands.
 */
public interface ProjectBuilder
{
	/**
	 * Creates the components of the blueprint on the scene, or updates those already there.
	 */
	void buildOrUpdateComponentChain( SceneItem scene, ComponentBlueprint blueprint );

	/**
	 * Applies a load-profile property change to the generator component; false if nothing changed.
	 */
	boolean updateLoadProfileProperty( ProfilePropertyUpdateCommand command, ComponentItem generator );

	/**
	 * Applies a project property change; false if nothing changed.
	 */
	boolean updateProjectProperty( ProjectPropertyUpdateCommand command );

	/**
	 * Applies a load-scenario property change to the scene. Unlike the project and profile updates
	 * it returns nothing, so callers cannot tell whether the scene changed.
	 */
	void updateScenarioProperty( LoadScenarioUpdateCommand command, SceneItem scene );
}
