/*
 * Reports a change to one agent, carrying the project, agent and scenario ids plus a flag for
 * whether it is a cloud agent; all four are set once in the constructor and only read back.
 */
package com.eviware.loadui.api.events.notify.agents;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class AgentChangedNotification implements LoadUINotification
{
	private String projectId;
	private String agentId;
	private String scenarioId;
	private boolean cloudAgent;

	/*
	 * Constructor
	 */
	public AgentChangedNotification( String projectId, String agentId, String scenarioId, boolean cloudAgent )
	{
		this.projectId = projectId;
		this.agentId = agentId;
		this.scenarioId = scenarioId;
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

	public String getScenarioId()
	{
		return scenarioId;
	}

	public boolean isCloudAgent()
	{
		return cloudAgent;
	}
}
