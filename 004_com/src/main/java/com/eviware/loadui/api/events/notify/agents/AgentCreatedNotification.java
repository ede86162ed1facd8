/*
 * Announces that an agent was created, carrying its project id, agent id and cloud-agent flag, all
 * set by the constructor. Unlike the change notification it holds no scenario id.
 */
package com.eviware.loadui.api.events.notify.agents;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class AgentCreatedNotification implements LoadUINotification
{
	/*
	 * Properties
	 */
	private String projectId;
	private String agentId;
	private boolean cloudAgent;

	/*
	 * Constructor
	 */
	public AgentCreatedNotification( String projectId, String agentId, boolean cloudAgent )
	{
		this.projectId = projectId;
		this.agentId = agentId;
		this.cloudAgent = cloudAgent;
	}

	/*
	 * Getters
	 */
	public String getProjectId()
	{
		return projectId;
	}

	public String getAgentId()
	{
		return agentId;
	}

	public boolean isCloudAgent()
	{
		return cloudAgent;
	}
}
