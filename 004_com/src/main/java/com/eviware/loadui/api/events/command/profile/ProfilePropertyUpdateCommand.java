package com.eviware.loadui.api.events.command.profile;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.LoadProfile;

/**
 * Describes setting a single property of a load profile for one scene item. The command carries
 * the profile, the scene item id, the property name and the new value.
 */
public class ProfilePropertyUpdateCommand implements LoadUICommand
{
	private final LoadProfile profile;
	private final String sceneItemId;
	private final String propertyName;
	/**
	 * The value is an untyped Object, so whoever reads getNewValue must cast it to the type the
	 * named property expects.
	 */
	private final Object newValue;

	public ProfilePropertyUpdateCommand(LoadProfile profile, String sceneItemId, String propertyName, Object newValue)
	{
		this.profile = profile;
		this.sceneItemId = sceneItemId;
		this.propertyName = propertyName;
		this.newValue = newValue;
	}

	public LoadProfile getProfile()
	{
		return profile;
	}

	public String getPropertyName()
	{
		return propertyName;
	}

	public Object getNewValue()
	{
		return newValue;
	}

	public String getSceneItemId()
	{
		return sceneItemId;
	}
}
