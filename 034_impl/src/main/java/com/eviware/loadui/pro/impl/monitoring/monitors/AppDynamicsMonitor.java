/*
 * Samples metrics from an AppDynamics controller's REST API and publishes them as counter groups.
 * On connect, `reloadStatisticNames` fetches the application list, finds the application whose
 * name equals the application property, and turns each line of the metrics property into a
 * `CounterGroup` entry and an `AppMetric`. On each update, `reloadData` sends one task per
 * `AppMetric` to a fixed thread pool. Each task fetches the last minute of one metric through
 * `sendRestRequest` and writes into a shared concurrent map. The collected values are then pushed
 * per metric path. The `reloading` and `refreshing` flags make updates skip while either pass
 * runs, and `release` shuts the pool down.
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
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.settings.ProxySettings;
import com.eviware.soapui.support.JsonPathFacade;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.types.StringList;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.google.common.collect.Maps;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.Logging;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.annotation.Nullable;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.DefaultProxyRoutePlanner;

public class AppDynamicsMonitor extends MonitorBaseImpl
{

	/**
	 * Message keys are looked up in the bundle tied to `MongoDBMonitor`'s class, so every
	 * "AppDynamics." key used here must exist in that bundle.
	 */
	private final static MessageSupport messages = MessageSupport.getMessages( MongoDBMonitor.class );

	public static final String APP_DYNAMICS_OVERALL_APPLICATION_PERFORMANCE = "Overall Application Performance";
	public static final String APP_DYNAMICS_CALLS_PER_MINUTE = "Calls per Minute";
	public static final String APP_DYNAMICS_ERRORS_PER_MINUTE = "Errors per Minute";
	public static final String TOKEN = "token";
	public static final String UPDATE_RATE = "update_rate";
	private static final String APPLICATION = "application";
	private static final String METRICS = "metrics";

	/**
	 * Bounds how many metric requests run at once; counters beyond 150 wait in the pool's queue
	 * until a thread frees up.
	 */
	public static final int SIMULTANEOUS_REQUESTS_COUNT = 150;
	private final Property<String> token;
	private final Property<String> application;
	private final Property<String> metrics;
	private final Property<Integer> updateRate;
	/**
	 * Rebuilt by `readApplicationMetricNames` and iterated by `reloadData`; each entry becomes one
	 * HTTP request per update.
	 */
	private final List<AppMetric> counters = new LinkedList<>();

	/**
	 * `reloading` is set for the length of a data pass and `refreshing` for a name refresh;
	 * `onUpdate` and `onConnect` read them to avoid overlapping passes.
	 */
	private boolean reloading = false;
	private boolean refreshing = false;
	private final ExecutorService executor = Executors.newFixedThreadPool( SIMULTANEOUS_REQUESTS_COUNT );

	public AppDynamicsMonitor( MonitorContext context, AddonItem.Support addonItem, String monitorEntryId )
	{
		super( context, addonItem, monitorEntryId );
		// Update interval in seconds, default 120; the same value also sets the HTTP timeouts and
		// the slow-pass warning threshold.
		updateRate = createProperty( UPDATE_RATE, Integer.class, 120 );
		setUpdateRate( updateRate.getValue() );

		token = createProperty( TOKEN, String.class, "" );
		application = createProperty( APPLICATION, String.class, "" );
		metrics = createProperty( METRICS, String.class, "" );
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
		// Reapplied here so a rate edited after construction takes effect on start.
		setUpdateRate( updateRate.getValue() );
		super.onStart();
	}


	/**
	 * Returns null when no server host is set, so callers treat that as "nothing to read";
	 * connection, auth and body failures surface as exceptions carrying a localized message.
	 */
	private JsonPathFacade sendRestRequest( String extraQueryString, String url ) throws Exception
	{

		String host = getServerHost();
		if( StringUtils.isNullOrEmpty( host ) )
		{
			return null;
		}

		if( !host.toLowerCase().startsWith( "http" ) )
		{
			host = "https://" + host;
		}

		StringBuilder requestString = new StringBuilder( host );
		// The applications base path is appended unless the host already ends with it or the
		// extra path already starts with it. With host "h" and extra "/7/metric-data", the result is
		// "h/controller/rest/applications/7/metric-data".
		if( !host.toLowerCase().endsWith( "/controller/rest/applications" ) && ( StringUtils.isNullOrEmpty( extraQueryString ) || !extraQueryString.toLowerCase().startsWith( "/controller/rest/applications" ) ) )
		{
			requestString.append( "/controller/rest/applications" );
		}

		if( StringUtils.hasContent( extraQueryString ) )
		{
			requestString.append( extraQueryString );
		}

		// JSON output is always requested first and the caller's query follows after "&", e.g.
		// "?output=JSON&time-range-type=BEFORE_NOW&…".
		requestString.append( "?output=JSON" );
		if( StringUtils.hasContent( url ) )
		{
			requestString.append( "&" );
			requestString.append( url );
		}
		HttpUriRequest request = new HttpGet( requestString.toString() );

		request.addHeader( "Authorization", "Bearer " + token.getValue() );
		request.addHeader( "Accept", "application/json" );

		CloseableHttpClient httpClient = null;
		// Seconds to milliseconds: the default 120 gives 120000 ms for pool wait, connect and
		// socket read alike.
		int timeout = updateRate.getValue() * 1000;
		HttpClientBuilder builder = HttpClients.custom();
		builder.setDefaultRequestConfig( RequestConfig.custom()
				.setConnectionRequestTimeout( timeout )
				.setConnectTimeout( timeout )
				.setSocketTimeout( timeout )
				.build(
						) );
		if( ProxyUtils.isProxyEnabled() )
		{
			// With automatic proxying, the shared soapUI connection manager is reused; marking it
			// shared stops this short-lived client from shutting it down when closed.
			if( ProxyUtils.isAutoProxy() )
			{
				builder.setConnectionManager( HttpClientSupport.getHttpClient().getHttpClientConnectionManager() );
				builder.setConnectionManagerShared( true );
			}
			else
			{
				Settings globalSettings = ApplicationEnvironment.getSettings();
				try
				{
					// A manual proxy is read from global settings; an empty or non-numeric port
					// makes `parseInt` throw, which is reported as the proxy-settings error.
					HttpHost proxy = new HttpHost( globalSettings.getString( ProxySettings.HOST, "" ),
												   Integer.parseInt( globalSettings.getString( ProxySettings.PORT, "" ) ), "http" );
					builder.setRoutePlanner( new DefaultProxyRoutePlanner( proxy ) );

					String proxyUsername = globalSettings.getString( ProxySettings.USERNAME, "" );
					if( StringUtils.hasContent( proxyUsername ) )
					{
						CredentialsProvider credsProvider = new BasicCredentialsProvider();
						credsProvider.setCredentials( new AuthScope( proxy ),
													  new UsernamePasswordCredentials( proxyUsername, globalSettings.getString( ProxySettings.PASSWORD, "" ) ) );
						builder.setDefaultCredentialsProvider( credsProvider );
					}

				}
				catch( Exception e )
				{
					throw new Exception( AppDynamicsMonitor.messages.get( "AppDynamics.UnableToApplyProxySettings" ) );
				}
			}
		}

		// A new client is built for every request and closed on every exit path below.
		httpClient = builder.build();

		CloseableHttpResponse response;
		try
		{
			response = httpClient.execute( request );
		}
		catch( Exception e )
		{
			// Any transport failure, including a timeout, is rethrown with the cause text appended
			// to the connection message.
			IOUtils.closeQuietly( httpClient );
			throw new InvalidParameterException( AppDynamicsMonitor.messages.get( "AppDynamics.InvalidConnection" ) + e );
		}
		if( response == null )
		{
			IOUtils.closeQuietly( httpClient );
			throw new InvalidParameterException( AppDynamicsMonitor.messages.get( "AppDynamics.InvalidResponse" ) );
		}
		// Only 401 is singled out as a bad token; any other status falls through and its body is
		// parsed as JSON.
		if( response.getStatusLine().getStatusCode() == 401 )
		{
			IOUtils.closeQuietly( response );
			IOUtils.closeQuietly( httpClient );
			throw new InvalidParameterException( AppDynamicsMonitor.messages.get( "AppDynamics.InvalidToken" ) );
		}
		HttpEntity entity = response.getEntity();
		String content;
		try
		{
			content = IOUtils.toString( entity.getContent() );
			if( StringUtils.isNullOrEmpty( content ) )
			{
				throw new InvalidParameterException( AppDynamicsMonitor.messages.get( "AppDynamics.NoResponseBody" ) );
			}
			// The parsed body is returned; the finally block still closes response and client
			// after this return.
			return new JsonPathFacade( content );
		}
		catch( IOException e )
		{
			throw new InvalidParameterException( AppDynamicsMonitor.messages.get( "AppDynamics.UnexpectedFormat" ) );
		}
		finally
		{
			try
			{
				// A failing close is only logged so the client below is still closed.
				response.close();
			}
			catch( Exception e )
			{
				Logging.logError( e );
			}
			IOUtils.closeQuietly( httpClient );
		}

	}

	@Override
	public void onConnect() throws Exception
	{
		// A connect that arrives during a name refresh is ignored instead of starting a second
		// refresh.
		if( refreshing )
		{
			return;
		}

		reloadStatisticNames();

	}

	private void reloadStatisticNames() throws Exception
	{
		long startTime = AbsoluteTime.currentTimeMillis();
		refreshing = true;
		try
		{
			// Cleared before any early return, so a missing application name or host leaves no
			// metrics to poll.
			counters.clear();
			final String expectedAppName = application.getStringValue();
			if( StringUtils.isNullOrEmpty( expectedAppName ) )
			{
				return;
			}

			// Empty path and query request the base applications list.
			ArrayNode apps = getJsonNodes( "", "" );
			if( apps == null )
			{
				return;
			}

			for( int i = 0; i < apps.size(); i++ )
			{
				JsonNode node = apps.get( i );
				// Only the first application whose name matches exactly is used; its id drives all
				// later metric requests.
				if( expectedAppName.equals( node.get( "name" ).asText() ) )
				{
					final String appId = node.get( "id" ).asText();
					readApplicationMetricNames( appId );
					break;
				}
			}
		}
		finally
		{
			// Runs on every exit. With a 120-second rate, a refresh longer than 120000 ms is
			// logged as an error.
			refreshing = false;
			long readingTime = AbsoluteTime.currentTimeMillis() - startTime;
			// the update rate is in seconds, the reading time in milliseconds
			if( readingTime > updateRate.getValue() * 1000L )
			{
				getLog().error( String.format( AppDynamicsMonitor.messages.get( "AppDynamics.long.metadata.update" ), readingTime ) );
			}
		}
	}

	@Nullable
	private ArrayNode getJsonNodes( String extraQueryString, String url ) throws Exception
	{
		final JsonPathFacade namesToParse = sendRestRequest( extraQueryString, url );
		if( namesToParse == null )
		{
			return null;
		}
		JsonNode namesNode = namesToParse.getJSON();
		if( !namesNode.isArray() )
		{
			return null;
		}
		return ( ArrayNode )namesNode;
	}

	private void readApplicationMetricNames( String appId ) throws Exception
	{
		// One metric per line; the text after the last '|' is the counter and everything before it
		// is the path. "Overall Application Performance|Calls per Minute" gives path "Overall
		// Application Performance" and counter "Calls per Minute"; lines with no '|' or ending in
		// '|' are skipped.
		String metricsLine = metrics.getStringValue();
		if( StringUtils.isNullOrEmpty( metricsLine ) )
		{
			return;
		}

		Map<String, List<String>> countersToRead = new HashMap<>();
		final List<String> metricNames = StringUtils.splitLines( metricsLine );
		for( String name : metricNames )
		{
			int k = name.lastIndexOf( '|' );
			if( k < 0 || k == name.length() - 1 )
			{
				continue;
			}

			String timestampedName = name.substring( 0, k );
			String counterName = name.substring( k + 1 );
			if( countersToRead.containsKey( timestampedName ) )
			{
				countersToRead.get( timestampedName ).add( counterName );
			}
			else
			{
				countersToRead.put( timestampedName, new StringList( counterName ) );
			}
		}

		// Each path becomes one counter group, and each of its counters becomes one `AppMetric` to
		// poll.
		for( Map.Entry<String, List<String>> counter : countersToRead.entrySet() )
		{
			CounterGroup group = new CounterGroup( counter.getKey() );
			for( String name : counter.getValue() )
			{
				group.counter( name );
				counters.add( new AppMetric( appId, counter.getKey(), name ) );
			}
			buildCounterGroup( group, null );
		}
	}

	@Override
	public void release()
	{
		// Interrupts running requests and drops queued ones before the base release.
		executor.shutdownNow();
		super.release();
	}

	@Override
	public void onUpdate() throws Exception
	{
		// An update that finds a data pass or a name refresh still running is skipped with an
		// error, not queued.
		if( reloading )
		{
			getLog().error( AppDynamicsMonitor.messages.get( "AppDynamics.metrics.update.aborted.reloading" ) );
			return;
		}
		if( refreshing )
		{
			getLog().error( AppDynamicsMonitor.messages.get( "AppDynamics.metrics.update.aborted.refreshing" ) );
			return;
		}
		reloadData();
	}

	/**
	 * Synchronized so that two data passes never interleave their writes to the counters.
	 */
	private synchronized void reloadData()
	{
		long startTime = AbsoluteTime.currentTimeMillis();
		try
		{
			reloading = true;
			// Insertion order keeps the waiting and error logging in the same order as the
			// counters list.
			Map<AppMetric, Future<Void>> calls = Maps.newLinkedHashMap();
			final Map<String, Map<String, Number>> updates = new ConcurrentHashMap<>();
			for( final AppMetric appMetric : counters )
			{
				// Keyed by the counter entry itself, so every submitted task is awaited and logged.
				calls.put( appMetric, executor.submit( new Callable<Void>()
				{
					@Override
					public Void call() throws Exception
					{
						readApplicationMetrics( appMetric.id, appMetric.metric, appMetric.currentCounterName, updates );
						return null;
					}
				} ) );
			}

			// Waits for every task; a failed task is logged by its metric path and the others
			// still get published.
			for( Map.Entry<AppMetric, Future<Void>> entry : calls.entrySet() )
			{
				try
				{
					entry.getValue().get();
				}
				catch( Exception e )
				{
					getLog().error( String.format( AppDynamicsMonitor.messages.get( "AppDynamics.failure.metadta.error" ), entry.getKey().metric ) );
				}
			}
			// Values are published only after all tasks finished; a path with no values collected
			// is skipped.
			for( String countName : updates.keySet() )
			{
				Map<String, Number> countValues = updates.get( countName );
				try
				{
					if( countValues != null && !countValues.isEmpty() )
					{
						updateCounter( countName, null, 0 ).with( countValues );
					}
				}
				catch( Exception e )
				{
					getLog().warn( String.format( AppDynamicsMonitor.messages.get( "AppDynamics.failure.counter.error" ), countName ) );
				}
			}
		}
		finally
		{
			reloading = false;
			long readingTime = AbsoluteTime.currentTimeMillis() - startTime;
			// the update rate is in seconds, the reading time in milliseconds
			if( readingTime > updateRate.getValue() * 1000L )
			{
				getLog().error( String.format( AppDynamicsMonitor.messages.get( "AppDynamics.long.metrics.data.update" ), readingTime ) );
			}
		}
	}

	/**
	 * Builds "/<appId>/metric-data" with a one-minute window. For app 7, path "A B" and counter
	 * "C", the query ends "&metric-path=A+B%7CC", with the '|' separator encoded as well.
	 */
	private void readApplicationMetrics( String appId, String metric, String counter, Map<String, Map<String, Number>> updates )
			throws Exception
	{
		StringBuilder url = new StringBuilder( "/" );
		url.append( appId );
		url.append( "/metric-data" );

		StringBuilder query = new StringBuilder( "time-range-type=BEFORE_NOW&duration-in-mins=1" );

		query.append( "&metric-path=" );
		query.append( URLEncoder.encode( metric, StandardCharsets.UTF_8 ) );
		query.append( URLEncoder.encode( "|", StandardCharsets.UTF_8 ) );
		query.append( URLEncoder.encode( counter, StandardCharsets.UTF_8 ) );

		ArrayNode metricValues = getJsonNodes( url.toString(), query.toString() );
		if( metricValues == null )
		{
			return;
		}

		for( int i = 0; i < metricValues.size(); i++ )
		{
			JsonNode node = metricValues.get( i );
			if( node == null )
			{
				continue;
			}
			// Jackson's `findPath` yields a missing node of size 0 rather than null, so entries
			// without values are skipped here.
			JsonNode values = node.findPath( "metricValues" );
			if( values == null || values.size() == 0 )
			{
				continue;
			}
			JsonNode current = values.findPath( "current" );
			// Only integral current values are kept, stored as long under the prettified counter
			// name.
			if( current != null && ( current.isLong() || current.isInt() ) )
			{
				// Each path gets one concurrent map, created atomically, so values written by
				// parallel tasks on the same path are all kept.
				Map<String, Number> countValues = updates.computeIfAbsent( metric, k -> new ConcurrentHashMap<>() );
				countValues.put( CounterGroup.prettifyName( counter ), current.asLong() );
			}
		}
	}

	/**
	 * Identifies one counter to poll: application id, metric path and raw counter name. Equality
	 * is by instance, so each entry gets its own future.
	 */
	private class AppMetric
	{
		private final String id;
		private final String metric;
		private final String currentCounterName;

		private AppMetric( String id, String metric, String counterName )
		{
			this.id = id;
			this.metric = metric;
			// The counter name is asked for as given; its value is published under the prettified
			// name, the key the counter group was built with.
			currentCounterName = counterName;
		}
	}
}
