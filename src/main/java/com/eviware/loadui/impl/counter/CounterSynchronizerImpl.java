package com.eviware.loadui.impl.counter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.eviware.loadui.api.addressable.Addressable;
import com.eviware.loadui.api.counter.CounterHolder;
import com.eviware.loadui.api.counter.CounterSynchronizer;
import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.messaging.MessageListener;
import com.eviware.loadui.impl.addressable.AddressableRegistryImpl;
import com.eviware.loadui.impl.model.ComponentItemImpl;
import com.eviware.loadui.impl.model.canvas.CanvasItemImpl;
import com.eviware.loadui.util.ScheduledExecutor;
import com.google.inject.Singleton;

/**
 * On an agent: sends the own counts of a scene or component to the controller every
 * SYNC_INTERVAL ms (and once more when unsynced), as Object[] { item id, Map of counter name to
 * count } on CHANNEL. On the controller: listenTo(endpoint) puts the counts an agent reports into
 * the counters of the item with that id, per agent.
 */
@Singleton
public class CounterSynchronizerImpl implements CounterSynchronizer
{
	public static final String CHANNEL = "/" + CounterSynchronizer.class.getName();
	public static final long SYNC_INTERVAL = 1000;

	private static final MessageListener RECEIVER = new MessageListener()
	{
		@Override
		@SuppressWarnings( "unchecked" )
		public void handleMessage( String channel, MessageEndpoint endpoint, Object data )
		{
			// args[0] is the item id and args[1] the agent's own counts, as built by Sync.send.
			Object[] args = ( Object[] )data;
			Addressable item = new AddressableRegistryImpl().lookup( ( String )args[0] );
			// Ids unknown here, or not naming a canvas or component, are dropped.
			CounterSupport support = supportOf( item );
			if( support != null )
				support.setRemoteValues( endpoint, ( Map<String, Long> )args[1] );
		}
	};

	private final Map<CounterHolder, Sync> syncs = new ConcurrentHashMap<>();

	/**
	 * Puts the counts that arrive from this endpoint into the counters of the items.
	 */
	public static void listenTo( MessageEndpoint endpoint )
	{
		endpoint.addMessageListener( CHANNEL, RECEIVER );
	}

	private static CounterSupport supportOf( Object item )
	{
		if( item instanceof CanvasItemImpl )
			return ( ( CanvasItemImpl<?> )item ).getCounterSupport();
		if( item instanceof ComponentItemImpl )
			return ( ( ComponentItemImpl )item ).getCounterSupport();
		return null;
	}

	@Override
	public void syncCounters( CounterHolder counterHolder, MessageEndpoint endpoint )
	{
		final CounterSupport support = supportOf( counterHolder );
		// Only holders that have counter support and an id are synced; others are ignored.
		if( support == null || !( counterHolder instanceof Addressable ) )
			return;
		Sync sync = new Sync( ( Addressable )counterHolder, support, endpoint );
		// There is one Sync per holder: syncing again stops the old one, so counts are not sent
		// twice over.
		Sync old = syncs.put( counterHolder, sync );
		if( old != null )
			old.stop();
		sync.start();
	}

	@Override
	public void unsyncCounters( CounterHolder counterHolder )
	{
		Sync sync = syncs.remove( counterHolder );
		if( sync != null )
		{
			// The Sync is stopped first, then sends once more so the counts made since the last
			// tick still arrive.
			sync.stop();
			sync.send();
		}
	}

	private static class Sync
	{
		private final Addressable item;
		private final CounterSupport support;
		private final MessageEndpoint endpoint;
		private ScheduledFuture<?> future;

		Sync( Addressable item, CounterSupport support, MessageEndpoint endpoint )
		{
			this.item = item;
			this.support = support;
			this.endpoint = endpoint;
		}

		void start()
		{
			// The first send comes after one interval, then every SYNC_INTERVAL ms until stop.
			future = ScheduledExecutor.getInstance().scheduleAtFixedRate( this::send, SYNC_INTERVAL, SYNC_INTERVAL,
					TimeUnit.MILLISECONDS );
		}

		void stop()
		{
			if( future != null )
				future.cancel( false );
		}

		void send()
		{
			// The counts go as a HashMap of the values at this moment.
			endpoint.sendMessage( CHANNEL, new Object[] { item.getId(), new HashMap<>( support.getOwnValues() ) } );
		}
	}
}
