/*
 * Carries one change request for one agent: the project id, the agent object itself rather than
 * its id, the property name and the new value. All four are fixed by the constructor.
 */
package com.eviware.loadui.api.events.command.agents;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.agent.AbstractLoadAgent;

/**
 * Asks the project to change a property ("label", "host" or "port") of an agent.
 */
public class AgentPropertyChangeCommand implements LoadUICommand
{
	private final String projectId;
	private final AbstractLoadAgent loadAgent;
	private final String propertyName;
	/**
	 * The value is a string whatever property it is for, so a port of 8080 arrives as "8080".
	 */
	private final String propertyValue;

	public AgentPropertyChangeCommand( String projectId, AbstractLoadAgent loadAgent, String propertyName,
			String propertyValue )
	{
		this.projectId = projectId;
		this.loadAgent = loadAgent;
		this.propertyName = propertyName;
		this.propertyValue = propertyValue;
	}

	public String getProjectId()
	{
		return projectId;
	}

	/**
	 * Returns the same agent object given to the constructor. No check of its concrete kind is
	 * made here.
	 */
	public AbstractLoadAgent getLoadLocalAgent()
	{
		return loadAgent;
	}

	public String getPropertyName()
	{
		return propertyName;
	}

	public String getPropertyValue()
	{
		return propertyValue;
	}
}
