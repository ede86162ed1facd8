package com.eviware.loadui.impl.statistics;

import java.util.LinkedHashMap;
import java.util.Map;

import com.eviware.loadui.api.messaging.BroadcastMessageEndpoint;
import com.eviware.loadui.api.statistics.StatisticsAggregator;
import com.eviware.loadui.api.statistics.store.Entry;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * The agent's StatisticsAggregator: sends every entry to the connected controllers, which store
 * it under the agent's name as source (see StatisticsAggregatorImpl).
 */
@Singleton
public class RemoteStatisticsAggregator implements StatisticsAggregator
{
	/**
	 * Messages on this channel are Object[] { trackId, timestamp (Long), values (Map of name to
	 * Number) }.
	 */
	public static final String CHANNEL = "/" + StatisticsAggregator.class.getName();

	private final BroadcastMessageEndpoint endpoint;

	@Inject
	public RemoteStatisticsAggregator( BroadcastMessageEndpoint endpoint )
	{
		this.endpoint = endpoint;
	}

	@Override
	public void addEntry( String trackId, Entry entry, String source )
	{
		// Copies the entry's values into a map of name to Number, in the order of getNames(),
		// which is the form the CHANNEL message carries.
		Map<String, Number> values = new LinkedHashMap<>();
		for( String name : entry.getNames() )
			values.put( name, entry.getValue( name ) );
		// The source argument is not sent; the controller names the source after the agent the
		// message came from.
		endpoint.sendMessage( CHANNEL, new Object[] { trackId, entry.getTimestamp(), values } );
	}
}
