package com.eviware.loadui.api.events.command.agents;

import com.eviware.soapui.events.loadui.LoadUICommand;

/**
 * Asks the project to remove the agent with the given id.
 */
public class AgentDeleteCommand implements LoadUICommand
{
	private final String projectId;
	private final String agentId;

	/**
	 * The agent is named by its id, not by name and address as in AgentCreateCommand.
	 */
	public AgentDeleteCommand( String projectId, String agentId )
	{
		this.projectId = projectId;
		this.agentId = agentId;
	}

	public String getProjectId()
	{
		return projectId;
	}

	public String getAgentId()
	{
		return agentId;
	}
}
