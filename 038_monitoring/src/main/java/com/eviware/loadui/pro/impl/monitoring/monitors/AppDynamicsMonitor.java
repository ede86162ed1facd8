/*
 * Polls an AppDynamics controller's REST API for the metrics of one named application. On connect
 * it finds that application by name and walks its metric folder tree in parallel on a thread pool,
 * storing each leaf metric and registering counter groups. Every 30-second update it fetches the
 * last minute's "current" value for each stored metric at the same time, groups the values by
 * folder path and pushes them into the counters. The refreshing and reloading flags make an update
 * skip while names are being reloaded or while another update is still running. release stops the
 * pool.
 */
package com.eviware.loadui.pro.impl.monitoring.monitors;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.MonitorBaseImpl;
import com.eviware.loadui.pro.impl.monitoring.common.CounterGroup;
import com.eviware.soapui.impl.wsdl.support.http.HttpClientSupport;
import com.eviware.soapui.impl.wsdl.support.http.ProxyUtils;
import com.eviware.soapui.support.JsonPathFacade;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;

public class AppDynamicsMonitor extends MonitorBaseImpl
{
	/**
	 * These are the group and counter names that addDefaultStatistics registers by default.
	 */
	public final static String APP_DYNAMICS_OVERALL_APPLICATION_PERFORMANCE = "Overall Application Performance";
	public final static String APP_DYNAMICS_CALLS_PER_MINUTE = "Calls per Minute";
	public final static String APP_DYNAMICS_ERRORS_PER_MINUTE = "Errors per Minute";
	/**
	 * Property key of the bearer token that every request sends in its Authorization header.
	 */
	public static final String TOKEN = "token";
	private final static MessageSupport messages = MessageSupport.getMessages( MongoDBMonitor.class );
	private static final String FOLDER = "folder";
	private static final String APPLICATION = "application";
	/**
	 * The update rate in seconds. UPDATE_PERIOD_MS (30000) is the limit above which a name reload
	 * or a data reload is logged as slow.
	 */
	private static final int UPDATE_PERIOD = 30;
	private static final int UPDATE_PERIOD_MS = UPDATE_PERIOD * 1000;
	/**
	 * Size of the fixed pool, and so the most folder-walk or metric-data requests that can run at
	 * once.
	 */
	public final static int SIMULTANEOUS_REQUESTS_COUNT = 30;

	private final Property<String> token;
	private final Property<String> application;

	/**
	 * Holds the leaf metrics found by the last name reload. It is cleared at the start of
	 * reloadStatisticNames and read by reloadData.
	 */
	private LinkedList<AppMetric> counters = new LinkedList<AppMetric>();
	/**
	 * reloading is true while reloadData runs, and refreshing is true while reloadStatisticNames
	 * runs. onUpdate skips when either is set, and onConnect skips while refreshing is set.
	 */
	private boolean reloading = false;
	private boolean refreshing = false;

	private ExecutorService executor = Executors.newFixedThreadPool( SIMULTANEOUS_REQUESTS_COUNT );

	/**
	 * One leaf metric: the application id, the "|"-separated folder path it sits under (empty at
	 * the top level) and its name.
	 */
	private class AppMetric
	{
		private String id;
		private String metric;
		private String currentCounterName;

		private AppMetric( String id, String metric, String currentCounterName )
		{
			this.id = id;
			this.metric = metric;
			this.currentCounterName = currentCounterName;
		}
	}

	/**
	 * Both properties start empty. While the application name is empty, a name reload stores no
	 * metrics, so updates have nothing to fetch.
	 */
	public AppDynamicsMonitor( MonitorContext context, AddonItem.Support support, String label )
	{
		super( context, support, label );
		setUpdateRate( UPDATE_PERIOD );
		token = createProperty( TOKEN, String.class, "" );
		application = createProperty( APPLICATION, String.class, "" );
	}

	@Override
	protected void addDefaultStatistics()
	{
		addDefaultStatistic( APP_DYNAMICS_OVERALL_APPLICATION_PERFORMANCE, APP_DYNAMICS_CALLS_PER_MINUTE );
		addDefaultStatistic( APP_DYNAMICS_OVERALL_APPLICATION_PERFORMANCE, APP_DYNAMICS_ERRORS_PER_MINUTE );
	}

	private JsonPathFacade sendRestRequest( String resourcePath, String queryString ) throws Exception
	{
		String host = getServerHost();
		if( StringUtils.isNullOrEmpty( host ) )
			return null;

		if( !host.toLowerCase().startsWith( "http" ) )
			host = "https://" + host;

		StringBuilder url = new StringBuilder( host );

		// the host may already end with the controller REST path
		if( !host.toLowerCase().endsWith( "/controller/rest/applications" )
				&& ( StringUtils.isNullOrEmpty( resourcePath ) || !resourcePath.toLowerCase().startsWith(
						"/controller/rest/applications" ) ) )
		{
			// The base path is also skipped when resourcePath already starts with it, so it
			// appears only once either way.
			url.append( "/controller/rest/applications" );
		}

		if( StringUtils.hasContent( resourcePath ) )
		{
			url.append( resourcePath );
		}

		// JSON output is always requested. Because "?" is already used here, the extra query
		// string is joined with "&".
		url.append( "?output=JSON" );

		if( StringUtils.hasContent( queryString ) )
		{
			url.append( "&" ).append( queryString );
		}

		HttpGet httpGet = new HttpGet( url.toString() );
		httpGet.addHeader( "Authorization", "Bearer " + token.getValue() );
		httpGet.addHeader( "Accept", "application/json" );

		CloseableHttpResponse httpResponse = null;
		CloseableHttpClient httpClient = null;
		// Sets a 30-second limit for getting a pooled connection, for connecting and for each
		// socket read.
		HttpClientBuilder httpClientBuilder = HttpClients
				.custom()
				.setDefaultRequestConfig(
						RequestConfig.custom().setConnectionRequestTimeout( 10000 * 3 ) //
								.setConnectTimeout( 10000 * 3 ) //
								.setSocketTimeout( 10000 * 3 ).build() );

		// With a proxy on, the client reuses the shared HTTP client's connection manager. This
		// flag also decides whether the finally block closes the client.
		boolean sharedConnectionManager = ProxyUtils.isProxyEnabled();
		if( sharedConnectionManager )
		{
			httpClientBuilder.setConnectionManager( HttpClientSupport.getHttpClient().getHttpClientConnectionManager() );
		}
		httpClient = httpClientBuilder.build();

		try
		{
			try
			{
				httpResponse = httpClient.execute( httpGet );
			}
			catch( Exception e )
			{
				// Any failure while executing the request, timeouts included, becomes an
				// InvalidParameterException with the cause's text appended.
				throw new InvalidParameterException( messages.get( "AppDynamics.InvalidConnection" ) + e );
			}

			if( httpResponse == null )
				throw new InvalidParameterException( messages.get( "AppDynamics.InvalidResponse" ) );

			// Only status 401 is singled out. A body with any other status is still read and
			// parsed as JSON.
			if( httpResponse.getStatusLine().getStatusCode() == 401 )
			{
				throw new InvalidParameterException( messages.get( "AppDynamics.InvalidToken" ) );
			}

			HttpEntity responseEntry = httpResponse.getEntity();

			try
			{
				String response = IOUtils.toString( responseEntry.getContent() );
				if( StringUtils.isNullOrEmpty( response ) )
					throw new InvalidParameterException( messages.get( "AppDynamics.NoResponseBody" ) );
				JsonPathFacade jsonFacade = new JsonPathFacade( response );
				return jsonFacade;
			}
			catch( IOException e )
			{
				throw new InvalidParameterException( messages.get( "AppDynamics.UnexpectedFormat" ) );
			}
		}
		finally
		{
			IOUtils.closeQuietly( httpResponse );
			// The shared connection manager must stay open for other users.
			if( !sharedConnectionManager )
				IOUtils.closeQuietly( httpClient );
		}
	}

	/**
	 * Returns early while a name reload is running, so repeated connects don't start a second
	 * folder walk.
	 */
	@Override
	public void onConnect() throws Exception
	{
		if( refreshing )
		{
			return;
		}

		reloadStatisticNames();
	}

	/**
	 * Clears the stored metrics, then fetches the list of applications from the base path alone.
	 * It walks the metric tree of the first application whose name matches exactly. If no name
	 * matches, no metrics are stored. The finally block clears refreshing even when a request
	 * throws.
	 */
	private void reloadStatisticNames() throws Exception
	{
		long startTime = AbsoluteTime.currentTimeMillis();
		refreshing = true;
		try
		{
			counters.clear();
			String appName = application.getStringValue();
			if( StringUtils.isNullOrEmpty( appName ) )
			{
				return;
			}

			ArrayNode applications = getJsonNodes( "", "" );
			if( applications == null )
			{
				return;
			}

			for( int i = 0; i < applications.size(); i++ )
			{
				JsonNode n = applications.get( i );
				String name = n.get( "name" ).asText();
				if( appName.equals( name ) )
				{
					readApplicationMetricNames( n.get( "id" ).asText(), "" );
					break;
				}
			}
		}
		finally
		{
			refreshing = false;
			long timeout = AbsoluteTime.currentTimeMillis() - startTime;

			// A reload that takes more than 30000 ms is only logged as an error; whatever it found
			// is kept.
			if( timeout > UPDATE_PERIOD_MS )
			{
				getLog().error( String.format( messages.get( "AppDynamics.long.metadata.update" ), timeout ) );
			}
		}
	}

	/**
	 * Returns null when no host is set or when the top-level JSON is not an array, for example an
	 * object. Callers treat null as "nothing to read".
	 */
	private ArrayNode getJsonNodes( String resourcePath, String queryString ) throws Exception
	{
		JsonPathFacade applicationsResponse = sendRestRequest( resourcePath, queryString );
		if( applicationsResponse == null )
			return null;

		JsonNode applicationsJson = applicationsResponse.getJSON();
		if( !applicationsJson.isArray() )
			return null;

		return ( ArrayNode )applicationsJson;
	}

	/**
	 * Walks the metric tree recursively. The top-level call passes an empty path, so child paths
	 * carry no leading "|". For example, application "12" with folder "A" queries /12/metrics and
	 * then /12/metrics?metric-path=A. A folder "B" inside "A" is then walked as "A|B". Folder
	 * entries are walked as pool tasks, and leaf entries are added to this level's CounterGroup
	 * and to counters.
	 */
	private void readApplicationMetricNames( String applicationId, String metricPath ) throws Exception
	{
		StringBuilder pathUrl = new StringBuilder();
		pathUrl.append( "/" ).append( applicationId ).append( "/metrics" );

		ArrayNode applications;
		if( StringUtils.isNullOrEmpty( metricPath ) )
		{
			applications = getJsonNodes( pathUrl.toString(), "" );
		}
		else
		{
			applications = getJsonNodes( pathUrl.toString(), "metric-path=" + URLEncoder.encode( metricPath, "UTF-8" ) );
		}

		if( applications == null )
		{
			return;
		}

		LinkedHashMap<String, Future<?>> futures = Maps.newLinkedHashMap();
		// An empty folder registers no counter group.
		if( applications.size() == 0 )
		{
			return;
		}
		CounterGroup counterGroup = new CounterGroup( metricPath );
		for( int i = 0; i < applications.size(); i++ )
		{
			JsonNode n = applications.get( i );
			String type = n.get( "type" ).asText();
			if( FOLDER.equals( type ) )
			{
				StringBuilder b = new StringBuilder( metricPath );
				if( StringUtils.hasContent( metricPath ) )
				{
					b.append( "|" );
				}

				b.append( n.get( "name" ).asText() );
				final String updatingPath = b.toString();
				// Each subfolder is walked on the pool. The future is kept under the folder's full
				// path, which appears in the log if the walk fails.
				futures.put( updatingPath, executor.submit( new Callable<Void>()
				{
					@Override
					public Void call() throws Exception
					{
						readApplicationMetricNames( applicationId, updatingPath );
						return null;
					}
				} ) );
			}
			else
			{
				String counterName = n.get( "name" ).asText();
				counterGroup.counter( counterName );

				counters.add( new AppMetric( applicationId, metricPath, counterName ) );
			}

			// This sits inside the entry loop, so after each entry it waits on every subfolder
			// task submitted so far. A failed task is logged by its path, and the walk continues.
			for( Map.Entry<String, Future<?>> ent : futures.entrySet() )
			{
				try
				{
					ent.getValue().get();
				}
				catch( Exception e )
				{
					getLog().error( String.format( messages.get( "AppDynamics.failure.metadta.error" ), ent.getKey() ) );
				}
			}
		}

		// Only folders that directly contain leaf metrics get a counter group. A folder that holds
		// only subfolders adds none here.
		if( counterGroup.getCounters().size() > 0 )
		{
			buildCounterGroup( counterGroup, "" );
		}
	}

	@Override
	public void release()
	{
		// shutdownNow interrupts running request tasks before the base class releases the monitor.
		executor.shutdownNow();
		super.release();
	}

	@Override
	public void onUpdate() throws Exception
	{
		// A tick that arrives during a reload is logged and dropped, not queued.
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
	 * Being synchronized, it runs once at a time per monitor. It submits one task per stored
	 * metric, waits for all of them, and then makes one updateCounter call per folder path. For
	 * example, "Overall Application Performance|Calls per Minute" and "Overall Application
	 * Performance|Errors per Minute" both land under the key "Overall Application Performance" and
	 * are updated in a single call.
	 */
	private synchronized void reloadData()
	{
		long startTime = AbsoluteTime.currentTimeMillis();
		try
		{
			reloading = true;

			LinkedHashMap<String, Future<?>> futures = Maps.newLinkedHashMap();
			// A concurrent map, because pool threads write into it while this thread waits.
			final Map<String, Map<String, Number>> updateMap = new ConcurrentHashMap<String, Map<String, Number>>();
			for( final AppMetric counter : counters )
			{
				// Keyed by metric path and counter name, so every counter's future is awaited here.
				futures.put( counter.metric + "|" + counter.currentCounterName, executor.submit( new Callable<Void>()
				{
					@Override
					public Void call() throws Exception
					{
						readApplicationMetrics( counter.id, counter.metric, counter.currentCounterName, updateMap );
						return null;
					}
				} ) );
			}

			for( Map.Entry<String, Future<?>> ent : futures.entrySet() )
			{
				try
				{
					ent.getValue().get();
				}
				catch( Exception e )
				{
					// A failed or interrupted fetch is logged under its path|name key, and the
					// remaining fetches are still awaited.
					getLog().error( String.format( messages.get( "AppDynamics.failure.metadta.error" ), ent.getKey() ) );
				}
			}

			for( String metric : updateMap.keySet() )
			{
				Map<String, Number> updateValues = updateMap.get( metric );
				try
				{
					// Paths whose fetches all failed or returned nothing never get an entry, so
					// their counters are left unchanged this tick.
					if( updateValues != null && !updateValues.isEmpty() )
					{
						updateCounter( metric, null, 0L ).with( updateValues );
					}
				}
				catch( Exception e )
				{
					// A failure for one path is logged as a warning, and the remaining paths are
					// still updated.
					getLog().warn( String.format( messages.get( "AppDynamics.failure.counter.error" ), metric ) );
				}
			}
		}
		finally
		{
			reloading = false;
			long timeout = AbsoluteTime.currentTimeMillis() - startTime;

			if( timeout > UPDATE_PERIOD_MS )
			{
				getLog().error( String.format( messages.get( "AppDynamics.long.metrics.data.update" ), timeout ) );
			}
		}
	}

	/**
	 * Asks for data over the last minute before now. The metric path is the encoded folder path,
	 * an encoded "|" (%7C) and the encoded name. For example, path "A" and name "B" give
	 * "metric-path=A%7CB". Each value it finds is stored in updateMap under counterPath.
	 */
	private void readApplicationMetrics( String applicationId, String counterPath, String counterName,
			Map<String, Map<String, Number>> updateMap ) throws Exception
	{
		StringBuilder pathUrl = new StringBuilder();
		pathUrl.append( "/" ).append( applicationId ).append( "/metric-data" );

		StringBuilder queryString = new StringBuilder();
		queryString.append( "time-range-type=BEFORE_NOW" );
		queryString.append( "&duration-in-mins=1" );
		queryString.append( "&metric-path=" ).append( URLEncoder.encode( counterPath, "UTF-8" ) )
				.append( URLEncoder.encode( "|", "UTF-8" ) ).append( URLEncoder.encode( counterName, "UTF-8" ) );

		ArrayNode metricsData = getJsonNodes( pathUrl.toString(), queryString.toString() );
		if( metricsData == null )
		{
			return;
		}

		for( int i = 0; i < metricsData.size(); i++ )
		{
			final JsonNode n = metricsData.get( i );
			if( n == null )
				continue;

			// Jackson's findPath returns a missing node, not null, when the key is absent. A
			// missing node has size 0, so it is skipped here.
			JsonNode metricValuesNode = n.findPath( "metricValues" );
			if( metricValuesNode == null || metricValuesNode.size() == 0 )
				continue;

			JsonNode currentValueNode = metricValuesNode.findPath( "current" );
			if( currentValueNode == null )
				continue;

			// Only integer values are kept; floating-point or text values are dropped. Each value
			// is stored under the prettified counter name in its path's shared map.
			if( currentValueNode.isLong() || currentValueNode.isInt() )
			{
				// get and put are done under one lock, so threads filling the same path share one map.
				synchronized( updateMap )
				{
					Map<String, Number> updateValues = updateMap.get( counterPath );
					if( updateValues == null )
					{
						updateValues = new HashMap<String, Number>();
					}
					updateMap.put( counterPath, updateValues );

					updateValues.put( CounterGroup.prettifyName( counterName ), currentValueNode.asLong() );
				}
			}
		}
	}
}
