package com.welvitro.load.facade.agent;

import com.eviware.loadui.api.traits.Releasable;
import com.welvitro.load.facade.LoadScenario;

import java.util.List;

public interface AbstractLoadAgent extends Releasable
{
	String DEFAULT_PROTOCOL = "http";
	String DEFAULT_PROTOCOL_URL = DEFAULT_PROTOCOL + "://";
	/**
	 * Interface fields are implicitly public static final, so every implementing agent shares this
	 * one default port.
	 */
	int DEFAULT_PORT = 1991;

	String getId();

	List<LoadScenario> getScenarios();

	/**
	 *
	 * Return name of agent
	 *
	 */
	String getName();

	boolean getAgentEnabled();

	void setAgentEnabled(boolean enabled);

	/**
	 *
	 * Return true if agent can be reached
	 *
	 */
	boolean getAvailable();

	/**
	 *
	 * Return true if agent is ready to perform test
	 *
	 */
	boolean getAgentReady();

	/**
	 *
	 * Return true if an execution is in progress
	 *
	 */
	boolean isExecutionInProgress();

	/**
	 *
	 * Return true if agent is included in current execution
	 *
	 */
	boolean isIncludedInCurrentExecution();

	/**
	 * Reloads scenarios from loaded project and update scenarios on agents
	 */
	void refreshScenario();

	/**
	 * Refreshes project dependencies
	 */
	void refreshProjectDepends();

	boolean hasEnabledScenarios();
}
