/*
 * Polls an AppDynamics controller for metric values and publishes them as monitor counters. On
 * connect, reloadStatisticNames finds the configured application's id by name, then splits each
 * configured metric line at its last '|' into a group path and a counter name, registering one
 * CounterGroup per path and one AppMetric per line. On each update, reloadData submits one request
 * per AppMetric to a fixed thread pool, waits for all of them, and pushes the collected values
 * group by group through updateCounter. The refreshing and reloading flags make onUpdate skip a
 * cycle while either phase runs.
 */
package com.eviware.loadui.pro.impl.monitoring.monitors;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.MonitorBaseImpl;
import com.eviware.loadui.pro.impl.monitoring.common.CounterGroup;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.types.StringList;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.google.common.collect.Maps;
import com.welvitro.load.utils.AppDynamicsUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.annotation.Nullable;

/**
 * Collects metric data from an AppDynamics controller, using the AppDynamics REST API.
 * Metrics are configured one per line as "metric path|counter name".
 */
public class AppDynamicsMonitor extends MonitorBaseImpl
{
	private static final MessageSupport messages = MessageSupport.getMessages( MongoDBMonitor.class );

	public static final String APP_DYNAMICS_OVERALL_APPLICATION_PERFORMANCE = "Overall Application Performance";
	public static final String APP_DYNAMICS_CALLS_PER_MINUTE = "Calls per Minute";
	public static final String APP_DYNAMICS_ERRORS_PER_MINUTE = "Errors per Minute";

	public static final String TOKEN = "token";
	public static final String UPDATE_RATE = "update_rate";
	private static final String APPLICATION = "application";
	private static final String METRICS = "metrics";

	/**
	 * Size of the fixed thread pool, so at most 150 metric requests run at once; any further
	 * counters wait in the pool's queue.
	 */
	public static final int SIMULTANEOUS_REQUESTS_COUNT = 150;

	public static final String APPLICATION_NAME_IS_NOT_SPECIFIED = "Application name is not specified.";
	public static final String UNABLE_TO_REACH_APP_DYNAMICS_SERVER = "Unable to reach AppDynamics server.";

	private final Property<String> token;
	private final Property<String> application;
	private final Property<String> metrics;
	private final Property<Integer> updateRate;

	/**
	 * Rebuilt by each reloadStatisticNames call and read by reloadData; it is cleared first, so a
	 * failed lookup leaves no counters and later updates send no requests.
	 */
	private final List<AppMetric> counters = new LinkedList<>();

	/**
	 * True only while reloadData runs; refreshing is true only while reloadStatisticNames runs.
	 */
	private boolean reloading = false;
	private boolean refreshing = false;

	private final ExecutorService executor = Executors.newFixedThreadPool( SIMULTANEOUS_REQUESTS_COUNT );

	public AppDynamicsMonitor( MonitorContext ctx, AddonItem.Support parent, String label )
	{
		super( ctx, parent, label );

		// Seconds; every use multiplies it by 1000, so the default 120 gives a 120000 ms request
		// timeout and slow-update threshold.
		updateRate = createProperty( UPDATE_RATE, Integer.class, 120 );
		setUpdateRate( updateRate.getValue() );
		token = createProperty( TOKEN, String.class, "" );
		application = createProperty( APPLICATION, String.class, "" );
		metrics = createProperty( METRICS, String.class, "" );
	}

	@Override protected void addDefaultStatistics()
	{
		addDefaultStatistic( APP_DYNAMICS_OVERALL_APPLICATION_PERFORMANCE, APP_DYNAMICS_CALLS_PER_MINUTE );
		addDefaultStatistic( APP_DYNAMICS_OVERALL_APPLICATION_PERFORMANCE, APP_DYNAMICS_ERRORS_PER_MINUTE );
	}

	@Override public void onStart()
	{
		// Re-applied here so a rate changed after construction takes effect when monitoring
		// starts.
		setUpdateRate( updateRate.getValue() );
		super.onStart();
	}

	@Override
	public void onConnect() throws Exception
	{
		if( refreshing )
		{
			return;
		}

		// A false result covers a missing application name, a failed application list and an
		// unknown application, all reported with the same message.
		if( !reloadStatisticNames() )
		{
			throw new Exception( UNABLE_TO_REACH_APP_DYNAMICS_SERVER );
		}
	}

	private boolean reloadStatisticNames() throws Exception
	{
		long timeStart = AbsoluteTime.currentTimeMillis();
		refreshing = true;
		try
		{
			counters.clear();
			String selectedApplication = application.getStringValue();
			if( StringUtils.isNullOrEmpty( selectedApplication ) )
			{
				getLog().error( APPLICATION_NAME_IS_NOT_SPECIFIED );
				return false;
			}

			// Empty resource and parameters request the controller's application list.
			ArrayNode applicationNames =
					AppDynamicsUtils
							.getJsonNodes( getServerHost(), "", "", token.getValue(), updateRate.getValue() * 1000 );
			if( applicationNames == null )
			{
				return false;
			}

			for( int i = 0; i < applicationNames.size(); ++i )
			{
				JsonNode applicationNode = applicationNames.get( i );
				// Names are compared exactly, and the first matching application wins.
				if( selectedApplication.equals( applicationNode.get( "name" ).asText() ) )
				{
					readApplicationMetricNames( applicationNode.get( "id" ).asText() );
					return true;
				}
			}
		}
		finally
		{
			// Runs on every return path, so the flag is always cleared and a slow lookup is logged
			// even when it fails.
			refreshing = false;
			long updateTime = AbsoluteTime.currentTimeMillis() - timeStart;

			if( updateTime > updateRate.getValue() * 1000 )
			{
				getLog().error( String.format( messages.get( "AppDynamics.long.metadata.update" ), updateTime ) );
			}
		}

		return false;
	}

	@Nullable
	private void readApplicationMetricNames( String applicationId ) throws Exception
	{
		String metricsList = metrics.getStringValue();
		if( StringUtils.isNullOrEmpty( metricsList ) )
		{
			return;
		}

		Map<String, List<String>> metricPaths = new HashMap<>();
		for( String metric : StringUtils.splitLines( metricsList ) )
		{
			// For "Overall Application Performance|Calls per Minute" the root is "Overall
			// Application Performance" and the leaf "Calls per Minute"; "a|b|c" gives root "a|b"
			// and leaf "c". Lines without '|' or ending in '|' are skipped.
			int lastSeparatorIndex = metric.lastIndexOf( '|' );
			if( lastSeparatorIndex < 0 || lastSeparatorIndex == metric.length() - 1 )
			{
				continue;
			}
			String metricRoot = metric.substring( 0, lastSeparatorIndex );
			String metricLeaf = metric.substring( lastSeparatorIndex + 1 );
			// A repeated line adds the same leaf again, giving two AppMetric entries for one
			// counter.
			if( metricPaths.containsKey( metricRoot ) )
			{
				metricPaths.get( metricRoot ).add( metricLeaf );
			}
			else
			{
				metricPaths.put( metricRoot, new StringList( metricLeaf ) );
			}
		}

		for( Map.Entry<String, List<String>> metric : metricPaths.entrySet() )
		{
			CounterGroup group = new CounterGroup( metric.getKey() );
			for( String leaf : metric.getValue() )
			{
				group.counter( leaf );
				counters.add( new AppMetric( applicationId, metric.getKey(), leaf ) );
			}
			// Built only after every leaf of this path has been added to the group.
			buildCounterGroup( group, null );
		}
	}

	@Override
	public void release()
	{
		// Interrupts requests still in flight before the base release runs.
		executor.shutdownNow();
		super.release();
	}

	@Override
	public void onUpdate() throws Exception
	{
		if( reloading )
		{
			getLog().error( messages.get( "AppDynamics.metrics.update.aborted.reloading" ) );
			return;
		}

		if( refreshing )
		{
			getLog().error( messages.get( "AppDynamics.metrics.update.aborted.refreshing" ) );
			return;
		}

		reloadData();
	}

	/**
	 * Synchronized so overlapping update calls run one after another instead of sharing the result
	 * map.
	 */
	private synchronized void reloadData()
	{
		long timeStart = AbsoluteTime.currentTimeMillis();

		try
		{
			reloading = true;
			// Insertion order keeps the waits in submission order; AppMetric does not override
			// equals, so duplicate configuration lines keep separate futures.
			Map<AppMetric, Future<Void>> tasks = Maps.newLinkedHashMap();
			// Concurrent because pool threads write into it while this thread waits.
			final Map<String, Map<String, Number>> updateMap = new ConcurrentHashMap<>();
			for( final AppMetric counter : counters )
			{
				tasks.put( counter, executor.submit( new Callable<Void>()
				{
					@Override public Void call() throws Exception
					{
						readApplicationMetrics( counter.id, counter.metric, counter.currentCounterName, updateMap );
						return null;
					}
				} ) );
			}

			for( Map.Entry<AppMetric, Future<Void>> task : tasks.entrySet() )
			{
				try
				{
					// Blocks until the request finishes; a failure is logged with its metric path
					// and the remaining futures are still awaited.
					task.getValue().get();
				}
				catch( Exception e )
				{
					getLog().error( String.format( messages.get( "AppDynamics.failure.metadta.error" ),
							task.getKey().metric ) );
				}
			}

			// Only paths that produced at least one value appear here, and each gets one
			// updateCounter call carrying all its counters.
			for( String group : updateMap.keySet() )
			{
				Map<String, Number> vals = updateMap.get( group );
				try
				{
					if( vals != null && !vals.isEmpty() )
					{
						updateCounter( group, null, 0 ).with( vals );
					}
				}
				catch( Exception e )
				{
					getLog().warn( String.format( messages.get( "AppDynamics.failure.counter.error" ), group ) );
				}
			}
		}
		finally
		{
			reloading = false;
			long updateTime = AbsoluteTime.currentTimeMillis() - timeStart;
			// Same threshold as the metadata lookup: with rate 120, an update longer than 120000
			// ms is logged.
			if( updateTime > updateRate.getValue() * 1000 )
			{
				getLog().error( String.format( messages.get( "AppDynamics.long.metrics.data.update" ), updateTime ) );
			}
		}
	}

	private void readApplicationMetrics( String applicationId, String metric, String counter,
			Map<String, Map<String, Number>> updateMap ) throws Exception
	{
		// For application id 7 the resource is "/7/metric-data".
		StringBuilder resource = new StringBuilder();
		resource.append( "/" );
		resource.append( applicationId );
		resource.append( "/metric-data" );

		// Requests the last minute of data; path, separator and counter are encoded separately, so
		// "Overall Application Performance" and "Calls per Minute" become
		// "Overall+Application+Performance%7CCalls+per+Minute".
		StringBuilder parameters = new StringBuilder( "time-range-type=BEFORE_NOW&duration-in-mins=1" );
		parameters.append( "&metric-path=" );
		parameters.append( URLEncoder.encode( metric, StandardCharsets.UTF_8 ) );
		parameters.append( URLEncoder.encode( "|", StandardCharsets.UTF_8 ) );
		parameters.append( URLEncoder.encode( counter, StandardCharsets.UTF_8 ) );

		ArrayNode metricData = AppDynamicsUtils
				.getJsonNodes( getServerHost(), resource.toString(), parameters.toString(), token.getValue(),
						updateRate.getValue() * 1000 );
		// With no result nothing is recorded for this counter, so its group may be left out of the
		// update.
		if( metricData == null )
		{
			return;
		}

		for( int i = 0; i < metricData.size(); ++i )
		{
			JsonNode metricNode = metricData.get( i );
			if( metricNode == null )
			{
				continue;
			}
			// An absent field yields an empty node, so size 0 skips it.
			JsonNode metricValues = metricNode.findPath( "metricValues" );
			if( metricValues == null || metricValues.size() == 0 )
			{
				continue;
			}
			// Only integral values are kept; the first "current" found under metricValues is used.
			JsonNode current = metricValues.findPath( "current" );
			if( current == null || !( current.isLong() || current.isInt() ) )
			{
				continue;
			}
			// called concurrently for counters of the same group
			Map<String, Number> values = updateMap.computeIfAbsent( metric, key -> new ConcurrentHashMap<>() );
			// Stored under the metric path and the prettified counter name; a later entry in
			// metricData overwrites an earlier one for the same counter.
			values.put( CounterGroup.prettifyName( counter ), current.asLong() );
		}
	}

	/**
	 * One request target: the application id, the metric path and the counter name as configured.
	 */
	private class AppMetric
	{
		private final String id;
		private final String metric;
		private final String currentCounterName;

		private AppMetric( String id, String metric, String counter )
		{
			this.id = id;
			this.metric = metric;
			// The request uses the configured name as given; its value is published under the
			// prettified name, which matches the name registered with CounterGroup.counter.
			this.currentCounterName = counter;
		}
	}
}
