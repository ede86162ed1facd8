/*
 * Polls an AppDynamics server for metric values and publishes them as counter groups of the
 * monitor. The metrics property holds one "path|counter" line per metric. On connect, the
 * configured application is looked up by name in the server's application list, and its id is
 * paired with each line to fill the list of polled metrics; editing the property only rebuilds the
 * groups. Each update sends one request per metric to a thread pool, waits for all of them and
 * pushes the gathered values per path. Two flags keep updates from running while the metric list
 * is loading or a previous update is still in progress.
 */
package com.eviware.loadui.pro.impl.monitoring.monitors;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.events.PropertyEvent;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.MonitorBaseImpl;
import com.eviware.loadui.pro.impl.monitoring.common.CounterGroup;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.types.StringList;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.google.common.collect.Maps;
import com.welvitro.load.utils.AppDynamicsUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.annotation.Nullable;

public class AppDynamicsMonitor extends MonitorBaseImpl
{
	public static final String APP_DYNAMICS_OVERALL_APPLICATION_PERFORMANCE = "Overall Application Performance";
	public static final String APP_DYNAMICS_CALLS_PER_MINUTE = "Calls per Minute";
	public static final String APP_DYNAMICS_ERRORS_PER_MINUTE = "Errors per Minute";

	public static final String TOKEN = "token";
	public static final String UPDATE_RATE = "update_rate"; //in seconds

	private static final String APPLICATION = "application";
	private static final String METRICS = "metrics";

	private static final String CLIENT_NAME = "client_name";
	private static final String CLIENT_SECRET = "client_secret";
	private static final String ACCOUNT_NAME = "account_name";
	private static final String IS_AUTO_REFRESH_TOKEN = "is_auto_refresh_token";

	public static final String APPLICATION_NAME_IS_NOT_SPECIFIED = "Application name is not specified.";
	public static final String UNABLE_TO_REACH_APP_DYNAMICS_SERVER = "Unable to reach AppDynamics server.";
	private static final String LONG_METADATA_UPDATE = "AppDynamics is responding too slowly. The metric list was loaded in %d second(s).";
	private static final String METRICS_UPDATE_ABORTED_REFRESHING = "AppDynamics metrics are not loading since the metric list has not been loaded yet.";
	private static final String METRICS_UPDATE_ABORTED_RELOADING = "AppDynamics metrics are not updated since the previous update has not finished yet.";
	private static final String FAILURE_METADATA_ERROR = "Unable to update the metric list for \"%s\"";
	private static final String FAILURE_COUNTER_ERROR = "Unable to update metrics for \"%s\"";
	private static final String LONG_METRICS_DATA_UPDATE = "AppDynamics is responding too slowly. The metric values were loaded in %d second(s).";

	public static final int SIMULTANEOUS_REQUESTS_COUNT = 150; //the maximum number of simultaneous AppDynamics requests

	private final Property<String> token;
	private final Property<String> application;
	private final Property<String> metrics;
	private final Property<Integer> updateRate;

	private final Property<String> clientName;
	private final Property<String> clientSecret;
	private final Property<String> accountName;
	private final Property<Boolean> isAutoRefreshToken;

	/**
	 * Metrics polled by each update, each pairing an application id with a path and counter name.
	 * It is filled only when metric names are read with a known application id, so it stays empty
	 * until a connect finds the application.
	 */
	private final List<AppMetric> counters = new LinkedList<>();

	private boolean reloading = false; //shows that monitor is updating main data right now or not
	private boolean refreshing = false; //shows that monitor is updating metric list right now or not

	/**
	 * The fixed pool is sized to SIMULTANEOUS_REQUESTS_COUNT, so at most 150 metric requests run
	 * at once and further tasks wait in its queue. It is shut down in release and cannot take
	 * tasks after that.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool( SIMULTANEOUS_REQUESTS_COUNT );

	public AppDynamicsMonitor( final MonitorContext monitorContext, AddonItem.Support support, final String presetItem )
	{
		super( monitorContext, support, presetItem );

		updateRate = createProperty( UPDATE_RATE, Integer.class, 120 );
		// The rate is passed to setUpdateRate here and again in onStart, so a value changed after
		// construction takes effect on the next start; the default is 120 seconds.
		setUpdateRate( updateRate.getValue() );
		token = createProperty( TOKEN, String.class, "" );
		application = createProperty( APPLICATION, String.class, "" );

		clientName = createProperty( CLIENT_NAME, String.class, "" );
		clientSecret = createProperty( CLIENT_SECRET, String.class, "" );
		accountName = createProperty( ACCOUNT_NAME, String.class, "" );
		isAutoRefreshToken = createProperty( IS_AUTO_REFRESH_TOKEN, Boolean.class, false );

		metrics = createProperty( METRICS, String.class, "" );
		// Listens on the owner of the properties but reacts only to value changes of the metrics
		// key, so edits to other properties do not rebuild the counter groups.
		metrics.getOwner().addEventListener( PropertyEvent.class, new EventHandler<PropertyEvent>()
		{
			@Override
			public void handleEvent( PropertyEvent event )
			{
				if( METRICS.equals( event.getKey() ) && PropertyEvent.Event.VALUE.equals( event.getEvent() ) )
				{
					processSavedMetricNames();
				}
			}
		} );
	}

	@Override
	protected void addDefaultStatistics()
	{
		addDefaultStatistic( APP_DYNAMICS_OVERALL_APPLICATION_PERFORMANCE, APP_DYNAMICS_CALLS_PER_MINUTE );
		addDefaultStatistic( APP_DYNAMICS_OVERALL_APPLICATION_PERFORMANCE, APP_DYNAMICS_ERRORS_PER_MINUTE );
	}

	@Override
	public void onStart()
	{
		setUpdateRate( updateRate.getValue() );
		super.onStart();
	}

	@Override
	public void onConnect() throws Exception
	{
		// A connect while the metric list is still loading returns without error and without
		// loading it again.
		if( refreshing )
		{
			return;
		}

		// A false result covers a missing application name, no reply from the server and an
		// application name not found in the list.
		if( !reloadStatisticNames() )
		{
			throw new Exception( UNABLE_TO_REACH_APP_DYNAMICS_SERVER );
		}
	}
	/**
	 * Loads the application list, finds the entry whose name equals the application property, and
	 * rebuilds counter groups and polled metrics with that entry's id. The refreshing flag is set
	 * for the whole call and cleared in finally, so onUpdate and onConnect skip their work while
	 * it runs.
	 */
	private boolean reloadStatisticNames() throws Exception
	{
		final long startTimeMillis = AbsoluteTime.currentTimeMillis();
		refreshing = true;
		try
		{
			// The polled list is emptied first, so after a failed lookup no metric is polled until
			// a later connect succeeds.
			counters.clear();
			String applicationName = application.getStringValue();
			if( StringUtils.isNullOrEmpty( applicationName ) )
			{
				getLog().error( APPLICATION_NAME_IS_NOT_SPECIFIED );
				return false;
			}

			// Empty path and parameters request the application list. The timeout is the update
			// rate in seconds times 1000, so the default of 120 gives 120000.
			ArrayNode applications = AppDynamicsUtils.getJsonNodes( getServerHost(), "", "", token.getValue(), updateRate.getValue() * 1000 );

			if( applications == null )
			{
				return false;
			}

			for( int i = 0; i < applications.size(); i++ )
			{
				JsonNode applicationObject = applications.get( i );
				// Names are compared exactly, and the first matching entry wins.
				if( applicationName.equals( applicationObject.get( "name" ).asText() ) )
				{
					String applicationId = applicationObject.get( "id" ).asText();
					readApplicationMetricNames( applicationId );
					return true;
				}
			}
			return false;
		}
		finally
		{
			refreshing = false;
			final long elapsedMillis = AbsoluteTime.currentTimeMillis() - startTimeMillis;
			// This uses the same threshold as the timeout: at a rate of 120, a load taking 130500
			// ms logs that it took 130 seconds, by integer division.
			if( elapsedMillis > updateRate.getValue() * 1000 )
			{
				getLog().error( String.format( LONG_METADATA_UPDATE, elapsedMillis / 1000 ) );
			}
		}
	}

	/**
	 * Runs when the metrics property changes. It rebuilds the counter groups from the saved lines
	 * without an application id, so the polled list stays empty until the next connect. Errors are
	 * dropped, and nothing happens while a connect is loading the list.
	 */
	private void processSavedMetricNames()
	{
		if( refreshing )
		{
			return;
		}

		counters.clear();
		try
		{
			readApplicationMetricNames( null );
		}
		catch( Exception ignored )
		{
		}
	}

	@Nullable
	private void readApplicationMetricNames( final String applicationId ) throws Exception
	{
		final String value = metrics.getStringValue();
		if( StringUtils.isNullOrEmpty( value ) )
		{
			return;
		}

		// This local map shadows the field of the same name, which is why the polled list is
		// reached as this.counters below.
		final Map<String, List<String>> counters = new HashMap<>();

		for( final String parts : StringUtils.splitLines( value ) )
		{
			// Splitting at the last '|' keeps any earlier '|' in the path: "A|B|Calls per Minute"
			// gives path "A|B" and counter "Calls per Minute". Lines without '|' or ending in it
			// are skipped.
			final int index = parts.lastIndexOf( '|' );
			if( index < 0 || index == parts.length() - 1 )
			{
				continue;
			}

			final String key = parts.substring( 0, index );
			final String counter = parts.substring( index + 1 );

			if( counters.containsKey( key ) )
			{
				counters.get( key ).add( counter );
			}
			else
			{
				counters.put( key, new StringList( counter ) );
			}
		}

		// Starts from every current statistic name and removes each path still listed, so what
		// remains are the groups to drop.
		final HashSet<String> toRemove = new HashSet<>( getStatisticVariableNames() );
		for( Map.Entry<String, List<String>> entry : counters.entrySet() )
		{
			toRemove.remove( entry.getKey() );

			CounterGroup counterGroup = new CounterGroup( entry.getKey() );
			for( String counter : entry.getValue() )
			{
				counterGroup.counter( counter );
				if( applicationId != null )
				{
					this.counters.add( new AppMetric( applicationId, entry.getKey(), counter ) );
				}
			}
			buildCounterGroup( counterGroup, null );
		}

		for( String remove : toRemove )
			removeCounterGroup( remove );
	}

	@Override
	public void release()
	{
		// Interrupts running requests and drops queued ones before the base release runs.
		executor.shutdownNow();
		super.release();
	}

	@Override
	public void onUpdate() throws Exception
	{
		// An update is skipped and logged, not queued, while a previous update or a metric list
		// load is running.
		if( reloading )
		{
			getLog().error( METRICS_UPDATE_ABORTED_RELOADING );
			return;
		}
		if( refreshing )
		{
			getLog().error( METRICS_UPDATE_ABORTED_REFRESHING );
			return;
		}

		reloadData();
	}

	/**
	 * Synchronized as well as guarded by the reloading flag. Every task is awaited before any
	 * value is published, so one slow request delays all groups of this update.
	 */
	private synchronized void reloadData()
	{
		final long startTimeMillis = AbsoluteTime.currentTimeMillis();
		try
		{
			reloading = true;
			final List<Map.Entry<String, Future<Void>>> appDynamicsTasks = new LinkedList<>();
			// A concurrent map because pool threads write into it. Keys are metric paths, and
			// values map prettified counter names to numbers.
			final Map<String, Map<String, Number>> updateMap = new ConcurrentHashMap<>();

			for( final AppMetric counter : counters )
			{
				// Each task is kept with its metric path, so every Future is awaited, also when
				// counters share a path.
				appDynamicsTasks.add( Maps.immutableEntry( counter.metric, executor.submit( new Callable<Void>()
				{
					@Override
					public Void call() throws Exception
					{
						readApplicationMetrics( counter.id, counter.metric, counter.currentCounterName, updateMap );
						return null;
					}
				} ) ) );
			}
			for( final Map.Entry<String, Future<Void>> entry : appDynamicsTasks )
			{
				try
				{
					// A task failure comes back wrapped in the exception thrown by get; it is
					// logged with the task's path, and the remaining tasks are still awaited.
					entry.getValue().get();
				}
				catch( final Exception ignored )
				{
					getLog().error( String.format( FAILURE_METADATA_ERROR, entry.getKey() ) );
				}
			}

			for( final String key : updateMap.keySet() )
			{
				final Map<String, Number> values = updateMap.get( key );
				try
				{
					// Paths whose requests produced no integral value are not updated this round.
					if( values != null && !values.isEmpty() )
					{
						updateCounter( key, null, 0L ).with( values );
					}
				}
				catch( final Exception ex )
				{
					getLog().warn( String.format( FAILURE_COUNTER_ERROR, key ) );
				}
			}
		}
		finally
		{
			reloading = false;
			final long elapsedMillis = AbsoluteTime.currentTimeMillis() - startTimeMillis;
			// The slow-update message is logged after the values are published, so a slow update
			// still delivers its data.
			if( elapsedMillis > updateRate.getValue() * 1000 )
			{
				getLog().error( String.format( LONG_METRICS_DATA_UPDATE, elapsedMillis / 1000 ) );
			}
		}
	}

	/**
	 * Requests the last minute of one metric for one application and stores each integral current
	 * value under its path and prettified counter name. A null reply leaves the map untouched.
	 */
	private void readApplicationMetrics( final String applicationId, final String metric, final String counter, final Map<String, Map<String, Number>> updateMap ) throws Exception
	{
		final StringBuilder applicationPath = new StringBuilder( "/" ).append( applicationId ).append( "/metric-data" );

		StringBuilder parameters = new StringBuilder( "time-range-type=BEFORE_NOW&duration-in-mins=1" );

		parameters.append( "&metric-path=" );
		// With path "Overall Application Performance" and counter "Calls per Minute", the query
		// ends in metric-path=Overall+Application+Performance%7CCalls+per+Minute, because form
		// encoding turns spaces into '+'.
		parameters.append( URLEncoder.encode( metric, StandardCharsets.UTF_8 ) );
		// The '|' separator is encoded on its own, so the server gets path%7Ccounter. The counter
		// here is the name as given.
		parameters.append( URLEncoder.encode( "|", StandardCharsets.UTF_8 ) );
		parameters.append( URLEncoder.encode( counter, StandardCharsets.UTF_8 ) );

		ArrayNode metricValues = AppDynamicsUtils.getJsonNodes( getServerHost(), applicationPath.toString(), parameters.toString(), token.getValue(), updateRate.getValue() * 1000 );

		if( metricValues == null )
		{
			return;
		}

		for( int j = 0; j < metricValues.size(); j++ )
		{
			JsonNode metricData = metricValues.get( j );
			if( metricData != null )
			{
				// findPath returns a missing node rather than null when the field is absent, and
				// that node's size is 0, so such entries fail the size test.
				JsonNode currentNode = metricData.findPath( "metricValues" );
				if( currentNode != null && currentNode.size() != 0 )
				{
					currentNode = currentNode.findPath( "current" );
					// Only int or long values are kept; a floating-point or text current value is
					// ignored. When several entries carry a value, the last one stored wins for
					// that counter.
					if( currentNode != null && ( currentNode.isLong() || currentNode.isInt() ) )
					{
						// Tasks for the same metric path run in parallel, so the inner map is
						// created atomically and is safe to share across threads.
						Map<String, Number> categoryMap = updateMap.computeIfAbsent( metric, k -> new ConcurrentHashMap<>() );

						categoryMap.put( CounterGroup.prettifyName( counter ), currentNode.asLong() );
					}
				}
			}
		}
	}

	/**
	 * Holds the application id, metric path and counter name of one counter line; instances exist
	 * only when an application id was known.
	 */
	private class AppMetric
	{
		private final String id;
		private final String metric;
		private final String currentCounterName;

		private AppMetric( final String id, final String metric, final String counterName )
		{
			this.id = id;
			this.metric = metric;
			// The polled name is the name as given; its value is published under the prettified
			// form, the counter name CounterGroup shows.
			currentCounterName = counterName;
		}
	}
}
