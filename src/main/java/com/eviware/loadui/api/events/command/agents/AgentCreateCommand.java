/*
 * Holds everything needed to add an agent: the project it goes to, its name, and its host and
 * port. The constructor sets all four once and the getters only read them.
 */
package com.eviware.loadui.api.events.command.agents;

import com.eviware.soapui.events.loadui.LoadUICommand;

/**
 * Asks the project to add an agent with the given name, listening on host:port.
 */
public class AgentCreateCommand implements LoadUICommand
{
	private final String projectId;
	private final String name;
	private final String hostName;
	/**
	 * The port is kept as text. Nothing here parses or checks it, so a value such as "abc" passes
	 * through unchanged.
	 */
	private final String port;

	public AgentCreateCommand( String projectId, String name, String hostName, String port )
	{
		this.projectId = projectId;
		this.name = name;
		this.hostName = hostName;
		this.port = port;
	}

	public String getProjectId()
	{
		return projectId;
	}

	public String getName()
	{
		return name;
	}

	public String getHostName()
	{
		return hostName;
	}

	public String getPort()
	{
		return port;
	}
}
