package com.eviware.loadui.impl.statistics;

import java.util.Map;

import com.eviware.loadui.api.messaging.BroadcastMessageEndpoint;
import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.messaging.MessageListener;
import com.eviware.loadui.api.model.ModelItem;
import com.eviware.loadui.api.statistics.StatisticsAggregator;
import com.eviware.loadui.api.statistics.StatisticsManager;
import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.impl.statistics.store.H2ExecutionManager;
import com.eviware.loadui.util.statistics.store.EntryImpl;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;

/**
 * Writes the entries of every source to the Execution being recorded; each source keeps its own
 * entries ("main" for this process, the agent's label for the entries agents send), and the
 * agents' entries are gathered into the "main" ones (StatisticsManagerImpl.addRemoteEntry).
 */
@Singleton
public class StatisticsAggregatorImpl implements StatisticsAggregator
{
	private final H2ExecutionManager executionManager;
	/**
	 * Set by listenToAgents; while it is null, agents' entries are only written, not gathered.
	 */
	private Provider<StatisticsManager> statisticsManager;

	@Inject
	public StatisticsAggregatorImpl( H2ExecutionManager executionManager )
	{
		this.executionManager = executionManager;
	}

	/**
	 * Takes in the entries the agents send (RemoteStatisticsAggregator).
	 */
	@Inject
	public void listenToAgents( BroadcastMessageEndpoint endpoint, Provider<StatisticsManager> statisticsManager )
	{
		// The manager is fetched through the Provider only when an entry comes in, because
		// StatisticsManagerImpl itself takes a StatisticsAggregator when it is made.
		this.statisticsManager = statisticsManager;
		endpoint.addMessageListener( RemoteStatisticsAggregator.CHANNEL, new MessageListener()
		{
			@Override
			@SuppressWarnings( "unchecked" )
			public void handleMessage( String channel, MessageEndpoint agent, Object data )
			{
				Object[] message = ( Object[] )data;
				String source = agent instanceof ModelItem ? ( ( ModelItem )agent ).getLabel() : String.valueOf( agent );
				// A message that does not follow the CHANNEL layout throws ClassCastException or
				// ArrayIndexOutOfBoundsException here.
				addEntry( ( String )message[0], new EntryImpl( ( Long )message[1], ( Map<String, Number> )message[2] ), source );
			}
		} );
	}

	@Override
	public void addEntry( String trackId, Entry entry, String source )
	{
		// "main" entries come from StatisticsManagerImpl.flush, which has already gathered them.
		// Feeding them back as remote entries would gather each one into itself.
		if( statisticsManager != null && !StatisticVariableImpl.MAIN_SOURCE.equals( source ) )
		{
			( ( StatisticsManagerImpl )statisticsManager.get() ).addSource( trackId, source );
			( ( StatisticsManagerImpl )statisticsManager.get() ).addRemoteEntry( trackId, source, entry );
		}
		// Every entry is written under its own source, "main" as well as each agent's.
		executionManager.writeEntry( trackId, entry, source );
	}
}
