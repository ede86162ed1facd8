package com.eviware.loadui.api.discovery;

import java.util.Collection;

/**
 * Finds the agents that answer on the local network.
 */
public interface AgentDiscovery
{
	/**
	 * The agents found so far.
	 */
	Collection<AgentReference> getDiscoveredAgents();

	/**
	 * An agent that was found: where it listens and the label it proposes.
	 */
	interface AgentReference
	{
		String getId();

		String getDefaultLabel();

		String getUrl();

		String getHost();

		/**
		 * The port the agent listens on at getHost().
		 */
		int getPort();
	}
}
