package com.eviware.loadui.api.events.command.profile;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.LoadProfile;

/**
 * Describes replacing the whole load profile of a scene item. The project item id and the scene
 * item id locate the target.
 */
public class ProfileUpdateCommand implements LoadUICommand
{
	private final String projectItemId;
	private final String sceneItemId;
	/**
	 * The profile is held by reference, not copied, so any edits to it after construction show up
	 * in getNewProfile.
	 */
	private final LoadProfile newProfile;

	public ProfileUpdateCommand(String projectItemId, String sceneItemId, LoadProfile newProfile)
	{
		this.projectItemId = projectItemId;
		this.sceneItemId = sceneItemId;
		this.newProfile = newProfile;
	}

	public LoadProfile getNewProfile()
	{
		return newProfile;
	}

	public String getProjectItemId()
	{
		return projectItemId;
	}

	public String getSceneItemId()
	{
		return sceneItemId;
	}
}
