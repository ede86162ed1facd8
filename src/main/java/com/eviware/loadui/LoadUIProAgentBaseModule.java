package com.eviware.loadui;

import com.eviware.loadui.api.counter.CounterSynchronizer;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.statistics.StatisticsAggregator;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.eviware.loadui.impl.counter.CounterSynchronizerImpl;
import com.eviware.loadui.impl.execution.AgentTestRunner;
import com.eviware.loadui.impl.statistics.RemoteStatisticsAggregator;
import com.eviware.loadui.impl.testevents.TestEventManagerImpl;
import com.google.inject.AbstractModule;
import com.google.inject.Scopes;

/**
 * The agent's own bindings next to LoadUIAgentModule's: runs go through the agent's test runner,
 * and counters and statistics go back to the controllers over the message endpoints.
 */
public class LoadUIProAgentBaseModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		// Singleton, so tasks registered through any injected TestRunner apply to the runs queued
		// through every other reference.
		bind( TestRunner.class ).to( AgentTestRunner.class ).in( Scopes.SINGLETON );
		// Unscoped, like the test event manager: Guice makes a new instance for each injection
		// point.
		bind( CounterSynchronizer.class ).to( CounterSynchronizerImpl.class );
		// Singleton, so every caller sends statistics through one aggregator.
		bind( StatisticsAggregator.class ).to( RemoteStatisticsAggregator.class ).in( Scopes.SINGLETON );
		bind( TestEventManager.class ).to( TestEventManagerImpl.class );
	}
}
