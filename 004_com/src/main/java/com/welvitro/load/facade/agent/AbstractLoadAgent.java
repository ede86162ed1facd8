/*
 * Methods shared by local and cloud agents: identity, scenarios, enabled, availability and
 * execution state, and refresh calls.
 */
package com.welvitro.load.facade.agent;

import com.eviware.loadui.api.traits.Releasable;
import com.welvitro.load.facade.LoadScenario;

import java.util.List;

/**
 * Common interface for all types of Agents
 *
 */
public interface AbstractLoadAgent extends Releasable {

	public static final String DEFAULT_PROTOCOL = "http";
	public static final String DEFAULT_PROTOCOL_URL = DEFAULT_PROTOCOL + "://";
	/**
	 * Default port number 1991, used where no other port has been set.
	 */
	public static final int DEFAULT_PORT = 1991;

	//ID
	String getId();

	List<LoadScenario> getScenarios();

	//Label
	String getName();

	//UI
	boolean	getAgentEnabled();
	/**
	 * User-set switch, kept apart from getAvailable and getAgentReady, which report what the agent
	 * itself says.
	 */
	void	setAgentEnabled(boolean enabled);

	//Information retrieved from Agent
	boolean getAvailable();
	boolean getAgentReady();

	boolean isExecutionInProgress();

	boolean isIncludedInCurrentExecution();

	void refreshScenario();
	void refreshProjectDepends();

	boolean hasEnabledScenarios();

	boolean isReportedState();
}
