/*
 * A cloud-provided agent made of one or more instances, with a provider, credential profile, port,
 * and name. Scenarios can be added, removed, and enabled per agent. Its lifecycle runs from
 * spinUpAgent, through connecting instances and checking that each has started, to terminateAgent,
 * with flags for a user abort and a terminated state.
 */
package com.welvitro.load.facade.agent;

import com.eviware.loadui.api.model.AgentItem;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentialProfile;

import java.util.List;

public interface LoadCloudAgent extends AbstractLoadAgent {

	String getProviderName();

	void setCredentialProfile( LoadCloudCredentialProfile profile );

	int getNumberOfAgents();

	void setNumberOfAgents(int numberOfAgents);

	int getPort();
	void setPort( int port );

	void setName( String name );


	LoadCloudCredentialProfile getCredentialProfile();

	@Override
	List<LoadScenario> getScenarios();

	void addScenario( LoadScenario scenario );

	void removeScenario( String scenarioId );

	void setScenarioEnabled( LoadScenario scenario, boolean enabled );

	boolean getScenarioEnabled( LoadScenario scenario );

	/**
	 * Throws AgentLaunchException, so callers must handle a failed launch.
	 */
	void spinUpAgent() throws AgentLaunchException;

	/**
	 * The boolean result reports success, and remoteStop selects whether the remote side is
	 * stopped too.
	 */
	boolean terminateAgent(boolean remoteStop) ;

	boolean connectInstances();
	void disconnectInstances();
	/**
	 * Instances are addressed by index, as in getInstanceURL.
	 */
	boolean isInstanceStarted(int index);
	boolean areAllInstancesStarted();
	boolean getStartAbortedByUser();
	void setStartAbortedByUser(boolean connectinInterrupted);
	String getInstanceURL(int i);
	List<AgentItem> getRunningAgents();
	boolean isTerminated();
	void setTerminated( boolean b );
	boolean isInstantiatedAgent(String agentId );

}
