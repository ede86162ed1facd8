/*
 * Collects performance counters from a server's host through a TypeperfSupport process and writes
 * them into monitor variables. Subclasses register object names with manages(). reloadManages then
 * resolves each object's counters and sources, from its options or from host metadata, in
 * parallel. It creates one monitor variable per object and one VariableUpdater per source, then
 * builds a single TypeperfSupport that queries the union of all mapped query strings. Each sample
 * reaches the shared dataHandler, which passes it to every updater. A change of the host property
 * drops cached metadata and forces a rebuild on the next connect.
 */
package com.eviware.loadui.pro.impl.monitoring.typeperf;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.events.PropertyEvent;
import com.eviware.loadui.api.events.WeakEventHandler;
import com.eviware.loadui.api.testevents.MessageLevel;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.api.monitoring.MonitorVariable;
import com.eviware.loadui.pro.api.monitoring.ServerItem;
import com.eviware.loadui.pro.impl.monitoring.MonitorBaseImpl;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.support.MessageSupport;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class TypePerfMonitorBase extends MonitorBaseImpl implements Releasable
{
	private final static MessageSupport messages = MessageSupport.getMessages( TypePerfMonitorBase.class );
	/**
	 * Maps an object name to its options; the keys "counters" and "sources" override the metadata
	 * lookup, and an empty map means both come from metadata. Registering the same name again
	 * replaces its options.
	 */
	private final HashMap<String,Map<String,Object>> manageEntries = Maps.newHashMap();
	/**
	 * Keyed by object name plus source, so an object without sources gets a key ending in "null".
	 * Build tasks fill it from pool threads, which is why they lock it.
	 */
	private final HashMap<String,VariableUpdater> updaters = Maps.newHashMap();
	private TypeperfSupport typeperfSupport;
	private TypeperfMetadataSupport typeperfMetadata;
	private final TypeperfDataHandler dataHandler = new TypeperfDataHandler();
	/**
	 * Starts true so the first connect builds the typeperf support.
	 */
	private boolean typeperfNeedsRefresh = true;

	private final HostChangeListener hostChangeListener = new HostChangeListener();
	private class HostChangeListener implements WeakEventHandler<PropertyEvent>
	{
		@Override
		public void handleEvent( PropertyEvent event )
		{
			// Only value changes of the host key invalidate; other property events are ignored.
			if( ServerItem.HOST_PROPERTY.equals( event.getProperty().getKey() ) &&
					event.getEvent() == PropertyEvent.Event.VALUE  )
				invalidate();
		}
	}

	protected void manages( String objectName )
	{
		manages( Collections.<String, Object>emptyMap(), objectName );
	}

	protected void clearManages()
	{
		manageEntries.clear();
	}


	/**
	 * Installed as the connection-failed handler of each built support; it logs a notification
	 * naming this monitor and the server label.
	 */
	private final Runnable onFailure = new Runnable()
	{
		@Override
		public void run()
		{
			BeanInjector.getBean( TestEventManager.class ).logMessage( MessageLevel.NOTIFICATION,
					String.format( messages.get( "typeperf.failure.string" ), getBaseName(), getMonitorContext().getServer().getLabel() ) );
		}
	};

	/**
	 * Recreates the metadata after invalidate(); synchronized because build tasks call it
	 * concurrently from the pool.
	 */
	private TypeperfMetadataSupport getMetadata()
	{
		synchronized( this )
		{
			if( typeperfMetadata == null )
				typeperfMetadata = new TypeperfMetadataSupport( getMonitorContext().getServer().getHost() );
			return typeperfMetadata;
		}
	}

	private void invalidate()
	{
		synchronized( this )
		{
			typeperfMetadata = null;
			typeperfNeedsRefresh = true;
		}
	}

	public TypePerfMonitorBase( MonitorContext context, AddonItem.Support addonSupport, String addonTypeLabel )
	{
		super( context, addonSupport, addonTypeLabel );
		typeperfMetadata = new TypeperfMetadataSupport( getMonitorContext().getServer().getHost() );
		getMonitorContext().getServer().addEventListener( PropertyEvent.class, hostChangeListener );
	}

	private void manages( final Map<String, Object> options, String objectName )
	{
		manageEntries.put( objectName, options );
	}

	@Override
	public String getModuleName()
	{
		return "typeperf";
	}

	@Override
	public void onTestConnection() throws Exception {
		// Uses a separate probe with update rate 1 and one fixed counter; on success the entries
		// are reloaded, which replaces typeperfSupport.
		TypeperfSupport testTypeperf = new TypeperfSupport( getMonitorContext().getServer().getHost(), 1,
				ImmutableSet.<String> of( "\\Memory\\Available bytes" ), dataHandler );
		if( testTypeperf.testConnection() )
			reloadManages();
		else
			throw new Exception( messages.get( "typeperf.connection.failded" ) );
	}

	@Override
	public void onConnect()
			throws Exception
	{
		connect();
	}

	public void connect() throws Exception
	{
		if( typeperfNeedsRefresh )
			reloadManages();
		// Relies on typeperfSupport being set, which reloadManages guarantees whenever the refresh
		// flag was true.
		typeperfSupport.start();
	}

	@Override
	public void onUpdate() throws Exception
	{
	}

	@Override
	public void onDisconnect() throws Exception
	{
		disconnect();
	}

	protected void reloadManages() throws InterruptedException, IOException
	{
		// Cleared first so objects that are no longer managed stop receiving samples.
		updaters.clear();
		initializeManagedEntries();
		typeperfSupport = buildTypeperfSupport();
		typeperfNeedsRefresh = false;
	}

	private void disconnect()
	{
		if( typeperfSupport != null )
			typeperfSupport.stop();
	}

	@Override
	public void release()
	{
		// Detaches the host listener and stops the running process before the base release.
		manageEntries.clear();
		updaters.clear();
		getMonitorContext().getServer().removeEventListener( PropertyEvent.class, hostChangeListener );
		if( typeperfSupport != null )
			typeperfSupport.stop();
		super.release();
	}

	private TypeperfSupport buildTypeperfSupport() throws InterruptedException, IOException
	{
		// A set, so a query string shared by several updaters is requested only once.
		Set<String> objects = Sets.newHashSet();
		for( VariableUpdater updater : updaters.values() )
		{
			objects.addAll( updater.mapping.values() );
		}

		TypeperfSupport typeperfSupport = new TypeperfSupport( getMonitorContext().getServer().getHost(), getUpdateRate(),
				objects, dataHandler );
		typeperfSupport.setConnectionFailedHandler( onFailure );
		return typeperfSupport;
	}

	private void initializeManagedEntries()
	{
		// With nothing managed, every variable is removed, and the support built afterwards gets
		// an empty query set.
		if( manageEntries.isEmpty() )
		{
			getMonitorVariableSupport().clearMonitorVariables();
			return;
		}

		// Snapshot of the old names; after the rebuild, names missing from manageEntries are
		// removed.
		final Set<String> removed = getMonitorVariableSupport().getMonitorVariableNames();

		ArrayList<String> objectNames = Lists.newArrayList( manageEntries.keySet() );
		// Size is min(n, 20); n is at least 1 here because the empty case returned above, so 3
		// objects give 3 threads and 50 give 20.
		ExecutorService buildThreadPool = Executors.newFixedThreadPool( Math.min( objectNames.size(), 20 ) );
		LinkedHashMap<String, Future<Void>> buildResults = Maps.newLinkedHashMap();

		for( final String objectName : objectNames )
		{
			final Map<String,Object> options = manageEntries.get( objectName );
			Future<Void> buildFuture = buildThreadPool.submit( new Callable<Void>()
			{
				@Override
				public Void call() throws Exception
				{
					Set<String> counters = options.containsKey( "counters" ) ? (Set<String>)options.get( "counters" ) :
							getMetadata().getCounters( objectName );
					// A null counter or source set skips the object quietly and is not counted as
					// a failure.
					if( counters == null )
						return null;
					Set<String> sources = options.containsKey( "sources" ) ? (Set<String>)options.get( "sources" ) :
							getMetadata().getSources( objectName );
					if( sources == null )
						return null;

					getLog().debug( String.format( messages.get( "typeperf.debug.counters.add.notification" ),
							objectName, counters, sources ) );
					Map<String, Class<? extends Number>> varEntries = Maps.newHashMap();
					for( String counter : counters )
					{
						varEntries.put( counter, Double.class );
					}
					// An object with no sources gets the single source "main".
					MonitorVariable variable = getMonitorVariableSupport().createMonitorVariable( objectName, varEntries,
							sources.isEmpty() ? Collections.singleton( "main" ) : sources );

					// With no sources the loop runs once with a null source: buildQuery receives
					// null, the key becomes e.g. "Memorynull", and the updater writes to "main".
					for( String source : sources.isEmpty() ? Collections.<String>singleton( null ) : sources )
					{
						ImmutableMap.Builder<String,String> mapping = ImmutableMap.builder();
						for( String counter : counters )
						{
							mapping.put( counter, getMetadata().buildQuery( objectName, counter, source ) );
						}
						synchronized( updaters )
						{
							updaters.put( objectName + source, new VariableUpdater( variable, MoreObjects.firstNonNull( source, "main" ), mapping.build() ) );
						}
					}
					return null;
				}
			} );
			buildResults.put( objectName, buildFuture );
		}

		// get() blocks until each task ends; any exception it throws, such as a failed task,
		// counts as one failure.
		int failedMetadataTasks = 0;
		// wait for updaters to be ready
		for( Map.Entry<String, Future<Void>> entry : buildResults.entrySet() )
		{
			try
			{
				entry.getValue().get();
			}
			catch( Exception e )
			{
				getLog().error( String.format( messages.get( "typeperf.failure.metadta.error" ), entry.getKey() ) );
				failedMetadataTasks++;
			}
		}
		buildThreadPool.shutdown();

		// remove old entries
		for( String objectName : Sets.difference( removed, manageEntries.keySet() ) )
			getMonitorVariableSupport().removeMonitorVariable( objectName );
		// reloadManages resets this to false after a normal return; if the exception below is
		// thrown, it stays true and the next connect retries.
		typeperfNeedsRefresh = true;
		// Fails only when every task failed; for example, 2 failures out of 3 objects still
		// continue.
		if( failedMetadataTasks >= buildResults.size() )
			throw new RuntimeException( messages.get( "typeperf.failure.metadta.counters.error" ) );
	}


	private class TypeperfDataHandler implements TypeperfSupport.DataHandler
	{

		@Override
		public void handleData( long timestamp, Map<String, String> values )
		{
			// Every updater sees every sample and picks out only its own query strings.
			for( VariableUpdater updater : updaters.values() )
			{
				updater.handleData( timestamp, values );
			}
		}
	}

	private static class VariableUpdater implements TypeperfSupport.DataHandler
	{
		private final MonitorVariable variable;
		private final String source;
		private final Map<String, String> mapping;

		public VariableUpdater( MonitorVariable variable, String source, Map<String, String> map )
		{
			this.variable = variable;
			this.source = source;
			this.mapping = ImmutableMap.copyOf( map );
		}

		@Override
		public void handleData( long timestamp, Map<String, String> values )
		{
			// Empty or null samples write nothing.
			if( values == null || values.size() == 0 )
				return;

			MonitorVariable.EntryBuilder entryBuilder = variable.at( source, timestamp );
			for( Map.Entry<String, String> entry : mapping.entrySet() )
			{
				// Values are looked up by query string; a missing or non-numeric value makes
				// parseDouble throw before write(), so that sample's entry is lost.
				String counterValue = values.get( entry.getValue() );
				double value = Double.parseDouble( counterValue );
				entryBuilder.put( entry.getKey(), value );
			}
			// Writes one entry per sample for this variable and source.
			entryBuilder.write();
		}
	}
}
