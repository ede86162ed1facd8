/*
 * Owns the cloud agent list and its credentials, creates and deletes agents, and reports whether
 * agents need to be spun up.
 */
package com.welvitro.load.facade.agent;

import com.eviware.loadui.api.traits.Releasable;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentials;

import java.util.List;

public interface LoadCloudAgents extends Releasable {

	/**
	 * Initializes the agents to be in working order
	 */
	void initialize();

	LoadCloudCredentials getCredentials();

	List<LoadCloudAgent> getAgentList();

	LoadCloudAgent createCloudAgentForAmazonProvider();

    void deleteAgent( LoadCloudAgent agentItem );

	boolean needToSpinAgents();

}
