/*
 * Names a scenario by id and the property that changed, and nothing more. It carries neither the
 * old value nor the new one, only the property's name.
 */
package com.eviware.loadui.api.events.notify.scenario;

import com.eviware.soapui.events.loadui.LoadUINotification;

/**
 * Tells that a property (e.g. "label") of a scenario changed.
 */
public class LoadUIScenarioUpdateNotification implements LoadUINotification
{
	private final String scenarioId;
	/**
	 * Holds a property name such as "label", stored exactly as given.
	 */
	private final String propertyName;

	public LoadUIScenarioUpdateNotification( String scenarioId, String propertyName )
	{
		this.scenarioId = scenarioId;
		this.propertyName = propertyName;
	}

	public String getScenarioId()
	{
		return scenarioId;
	}

	public String getPropertyName()
	{
		return propertyName;
	}
}
