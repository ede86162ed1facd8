/*
 * An agent reached by host and port that exposes its agent item, CPU and memory use, and remote
 * agent id.
 */
package com.welvitro.load.facade.agent;

import com.eviware.loadui.api.model.AgentItem;

public interface LoadLocalAgent extends AbstractLoadAgent {

	AgentItem getAgent();

	@Override
	boolean getAvailable();

	int getCPUUsage();
	int getMemoryUsage();

	String getHost();
	void setHost( String host );

	int getPort();
	void setPort( int port );

	void includeInCurrentExecution(boolean isselected);

	@Override
	boolean isExecutionInProgress();

	String getRemoteAgentId();
}
