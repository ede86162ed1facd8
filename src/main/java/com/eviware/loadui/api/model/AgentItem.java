package com.eviware.loadui.api.model;

import com.eviware.loadui.api.messaging.MessageEndpoint;

/**
 * A load agent as the controller sees it: a model item that is also the message endpoint to the
 * agent process.
 */
public interface AgentItem extends ModelItem, MessageEndpoint
{
	/**
	 * The channel on which controller and agent exchange agent-level messages.
	 */
	String AGENT_CHANNEL = "/agent";

	/**
	 * Key of the BaseEvent fired when the agent becomes ready (or stops being ready).
	 */
	String READY = AgentItem.class.getName() + "@ready";

	/**
	 * Where the agent process is reached.
	 */
	String getUrl();

	void setUrl( String url );

	boolean isEnabled();

	void setEnabled( boolean enabled );

	/**
	 * Connected and answering.
	 */
	boolean isReady();

	/**
	 * Whether the agent has reported its state since it connected.
	 */
	boolean isStateReported();

	/**
	 * Id of the agent on the remote side, kept apart from this item's ID_PROPERTY.
	 */
	String getRemoteAgentId();

	void setRemoteAgentId( String remoteAgentId );

	String getRemoteAgentVersion();

	int getCpuUsage();

	int getMemoryUsage();

	/**
	 * Runners executing on the agent at this moment.
	 */
	int getCurrentlyExecutingRunersCount();

	/**
	 * Whether this agent takes part in the run now in progress; it is set for each run.
	 */
	boolean isIncludedInCurrentExecution();

	void setIncludedInCurrentExecution( boolean included );

	/**
	 * Whether the files the project depends on have been sent again since they were last asked for.
	 */
	boolean isProjectDependsRefreshed();

	/**
	 * Sends the files the project depends on to the agent again.
	 */
	void refreshProjectDepends();
}
