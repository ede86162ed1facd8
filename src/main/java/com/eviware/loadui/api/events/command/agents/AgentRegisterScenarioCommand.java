/*
 * Pairs a project id with an agent and a scenario to assign to it. The constructor sets the three
 * values and nothing changes them afterwards.
 */
package com.eviware.loadui.api.events.command.agents;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.agent.AbstractLoadAgent;

/**
 * Asks the project to assign the scenario to the agent.
 */
public class AgentRegisterScenarioCommand implements LoadUICommand
{
	private final String projectId;
	private final AbstractLoadAgent loadAgent;
	private final LoadScenario loadScenario;

	/**
	 * Nothing is checked here: a null agent or scenario is stored and handed back by the getters
	 * as given.
	 */
	public AgentRegisterScenarioCommand( String projectId, AbstractLoadAgent loadAgent, LoadScenario loadScenario )
	{
		this.projectId = projectId;
		this.loadAgent = loadAgent;
		this.loadScenario = loadScenario;
	}

	public String getProjectId()
	{
		return projectId;
	}

	public AbstractLoadAgent getLoadAgent()
	{
		return loadAgent;
	}

	public LoadScenario getLoadScenario()
	{
		return loadScenario;
	}
}
