/*
 * Polls a remote controller's REST API for per-minute metric values and feeds them into this
 * monitor's counter groups. On connect, reloadStatisticNames finds the configured application by
 * name in the application list, then turns the metrics property (one "path|counter" per line) into
 * AppMetric entries and counter groups. On each update tick, onUpdate calls reloadData. It sends
 * one metric-data request per AppMetric on a fixed thread pool, gathers the latest values into a
 * shared map keyed by metric path, and pushes each path's values into its counter group. The
 * refreshing and reloading flags make onConnect and onUpdate skip work while a name reload or a
 * data reload is running. Every request goes through sendRestRequest, which builds the URL, adds
 * the bearer token and proxy settings, and parses the JSON body.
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
import java.security.InvalidParameterException;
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

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.DefaultProxyRoutePlanner;

public class AppDynamicsMonitor extends MonitorBaseImpl
{
	private static final MessageSupport messages = MessageSupport.getMessages( MongoDBMonitor.class );

	public static final String APP_DYNAMICS_OVERALL_APPLICATION_PERFORMANCE = "Overall Application Performance";
	public static final String APP_DYNAMICS_CALLS_PER_MINUTE = "Calls per Minute";
	public static final String APP_DYNAMICS_ERRORS_PER_MINUTE = "Errors per Minute";
	public static final String TOKEN = "token";
	private static final String APPLICATION = "application";
	private static final String METRICS = "metrics";

	/**
	 * Seconds between updates; in milliseconds it is also every HTTP timeout and the duration
	 * above which a slow reload is logged as an error.
	 */
	private static final int UPDATE_PERIOD = 120;
	private static final int UPDATE_PERIOD_MS = UPDATE_PERIOD * 1000;
	/**
	 * Pool size, so at most 150 metric requests run at once and any further AppMetric tasks wait
	 * in the executor's queue.
	 */
	public static final int SIMULTANEOUS_REQUESTS_COUNT = 150;

	/**
	 * Bearer token sent with every request, the application name to match exactly, and the
	 * newline-separated "metricPath|counterName" list.
	 */
	private final Property<String> token;
	private final Property<String> application;
	private final Property<String> metrics;

	/**
	 * Filled by readApplicationMetricNames, read by reloadData, and cleared at the start of each
	 * name reload.
	 */
	private LinkedList<AppMetric> counters = new LinkedList<>();
	/**
	 * True only while reloadData runs; refreshing is true only while reloadStatisticNames runs,
	 * and both are reset in finally blocks.
	 */
	private boolean reloading = false;
	private boolean refreshing = false;
	/**
	 * Created with the monitor and shut down in release.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool( SIMULTANEOUS_REQUESTS_COUNT );

	public AppDynamicsMonitor( MonitorContext context, AddonItem.Support addonSupport, String chartUrlTemplateProperty )
	{
		super( context, addonSupport, chartUrlTemplateProperty );
		setUpdateRate( UPDATE_PERIOD );
		// All three properties default to empty, so until they are set reloadStatisticNames
		// returns early and no counters are polled.
		token = createProperty( TOKEN, String.class, "" );
		application = createProperty( APPLICATION, String.class, "" );
		metrics = createProperty( METRICS, String.class, "" );
	}


	@Override
	protected void addDefaultStatistics()
	{
		// Both default statistics belong to the group named "Overall Application Performance".
		addDefaultStatistic( APP_DYNAMICS_OVERALL_APPLICATION_PERFORMANCE, APP_DYNAMICS_CALLS_PER_MINUTE );
		addDefaultStatistic( APP_DYNAMICS_OVERALL_APPLICATION_PERFORMANCE, APP_DYNAMICS_ERRORS_PER_MINUTE );
	}

	/**
	 * Returns null only when no server host is set; otherwise returns the parsed body or throws.
	 * Each call builds its own client and closes it before returning, unless its connection
	 * manager is shared.
	 */
	private JsonPathFacade sendRestRequest( String path, String query ) throws Exception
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
		StringBuilder urlBuilder = new StringBuilder( host );
		// The base REST path is appended unless the host already ends with it or the path already
		// starts with it. So a bare host plus path "/5/metric-data" yields host +
		// "/controller/rest/applications/5/metric-data?output=JSON&...".
		if( !host.toLowerCase().endsWith( "/controller/rest/applications" ) && ( StringUtils.isNullOrEmpty( path ) || !path.toLowerCase().startsWith( "/controller/rest/applications" ) ) )
		{
			urlBuilder.append( "/controller/rest/applications" );
		}

		if( StringUtils.hasContent( path ) )
		{
			urlBuilder.append( path );
		}
		// output=JSON is always the first query parameter, so any caller query is joined with "&".
		urlBuilder.append( "?output=JSON" );
		if( StringUtils.hasContent( query ) )
		{
			urlBuilder.append( "&" );
			urlBuilder.append( query );
		}
		String url  = urlBuilder.toString();


		HttpGet httpGet = new HttpGet( url );
		httpGet.addHeader( "Authorization", "Bearer " + token.getValue() );
		httpGet.addHeader( "Accept", "application/json" );

		CloseableHttpClient httpClient = null;
		boolean sharedConnectionManager = false;
		// All three timeouts are 120000 ms, so a stalled request can hold a pool thread for up to
		// two minutes per phase.
		HttpClientBuilder httpClientBuilder = HttpClients.custom().setDefaultRequestConfig( RequestConfig.custom().setConnectionRequestTimeout( UPDATE_PERIOD_MS ).setConnectTimeout( UPDATE_PERIOD_MS ).setSocketTimeout( UPDATE_PERIOD_MS ).build() );
		if( ProxyUtils.isProxyEnabled() )
		{
			// Auto proxy reuses the shared client's connection manager; the flag keeps closeClient
			// from closing this client, because closing it would shut down the shared manager.
			if( ProxyUtils.isAutoProxy() )
			{
				httpClientBuilder.setConnectionManager( HttpClientSupport.getHttpClient().getHttpClientConnectionManager() );
				sharedConnectionManager = true;
			}
			else
			{
				Settings settings = ApplicationEnvironment.getSettings();
				try
				{
					// A missing or non-numeric proxy port makes parseInt throw, which surfaces as
					// the proxy-settings exception; credentials are set only when a username is
					// configured.
					HttpHost proxyHost = new HttpHost( settings.getString( ProxySettings.HOST, "" ), Integer.parseInt( settings.getString( ProxySettings.PORT, "" ) ), "http" );
					httpClientBuilder.setRoutePlanner( new DefaultProxyRoutePlanner( proxyHost ) );
					String pUsername = settings.getString( ProxySettings.USERNAME, "" );
					if( StringUtils.hasContent( pUsername ) )
					{
						CredentialsProvider credsProvider = new BasicCredentialsProvider();
						credsProvider.setCredentials( new AuthScope( proxyHost ), new UsernamePasswordCredentials( pUsername, settings.getString( ProxySettings.PASSWORD, "" ) ) );
						httpClientBuilder.setDefaultCredentialsProvider( credsProvider );
					}
				}
				catch( Exception e )
				{
					throw new Exception( messages.get( "AppDynamics.UnableToApplyProxySettings" ) );
				}
			}
		}
		httpClient = httpClientBuilder.build();

		CloseableHttpResponse httpResponse = null;
		try
		{
			// Connection failures and null responses close the client before rethrowing as
			// InvalidParameterException.
			httpResponse = httpClient.execute( httpGet );
		}
		catch( Exception e )
		{
			closeClient( httpClient, sharedConnectionManager );
			throw new InvalidParameterException( messages.get( "AppDynamics.InvalidConnection" ) + e );
		}
		if( httpResponse == null )
		{
			closeClient( httpClient, sharedConnectionManager );
			throw new InvalidParameterException( messages.get( "AppDynamics.InvalidResponse" ) );
		}
		// A 401 means the token was rejected. The response is closed here because the finally
		// block below is not reached yet. Other error statuses fall through, and their bodies are
		// parsed like normal ones.
		if( httpResponse.getStatusLine().getStatusCode() == 401 )
		{
			IOUtils.closeQuietly( httpResponse );
			closeClient( httpClient, sharedConnectionManager );
			throw new InvalidParameterException( messages.get( "AppDynamics.InvalidToken" ) );
		}
		HttpEntity entity = httpResponse.getEntity();
		try
		{
			// From here the finally block closes the response and client on every path. An empty
			// body or an IOException while reading becomes an InvalidParameterException.
			String content = IOUtils.toString( entity.getContent() );
			if( StringUtils.isNullOrEmpty( content ) )
			{
				throw new InvalidParameterException( messages.get( "AppDynamics.NoResponseBody" ) );
			}
			return new JsonPathFacade( content );
		}
		catch( IOException e )
		{
			throw new InvalidParameterException( messages.get( "AppDynamics.UnexpectedFormat" ) );
		}
		finally
		{
			try
			{
				httpResponse.close();
			}
			catch( Exception e )
			{
				Logging.logError( e );
			}
			closeClient( httpClient, sharedConnectionManager );
		}

	}

	private static void closeClient( CloseableHttpClient httpClient, boolean sharedConnectionManager )
	{
		// A shared manager is left open; close failures are only logged, so cleanup never replaces
		// the exception already being thrown.
		if( sharedConnectionManager )
		{
			return;
		}
		try
		{
			httpClient.close();
		}
		catch( IOException e )
		{
			Logging.logError( e );
		}
	}

	@Override
	public void onConnect() throws Exception
	{
		// no need to call reloadStatisticNames if it is refreshing
		if( refreshing )
		{
			return;
		}
		// Calls made while a reload is running are skipped.
		reloadStatisticNames();
	}

	private void reloadStatisticNames() throws Exception
	{
		long startTime = AbsoluteTime.currentTimeMillis();
		// initialize metadata update
		refreshing = true;
		try
		{
			// Cleared before the name check, so blanking the application name removes every metric
			// from polling.
			counters.clear();
			String applicationName = application.getStringValue();
			if( StringUtils.isNullOrEmpty( applicationName ) )
			{
				return;
			}
			// Empty path and query fetch the base applications URL. Only the first node whose
			// "name" equals the property is used. If none matches, counters stay empty and updates
			// publish nothing.
			ArrayNode nodes = getJsonNodes( "", "" );
			if( nodes == null )
			{
				return;
			}
			for( int index = 0; index < nodes.size(); index++ )
			{
				JsonNode node = nodes.get( index );
				if( applicationName.equals( node.get( "name" ).asText() ) )
				{
					readApplicationMetricNames( node.get( "id" ).asText() );
					break;
				}
			}

		}
		finally
		{
			refreshing = false;
			long updateInterval = AbsoluteTime.currentTimeMillis() - startTime;
			// A slow reload is only logged; it is not aborted.
			if( updateInterval > UPDATE_PERIOD_MS )
			{
				getLog().error( String.format( messages.get( "AppDynamics.long.metadata.update" ), updateInterval ) );
			}
		}
	}

	@Nullable
	private ArrayNode getJsonNodes( String path, String query ) throws Exception
	{
		JsonPathFacade pathFacade = sendRestRequest( path, query );
		if( pathFacade == null )
		{
			return null;
		}
		JsonNode json = pathFacade.getJSON();
		if( !json.isArray() )
		{
			return null;
		}

		return ( ArrayNode )json;
	}

	private void readApplicationMetricNames( String appId ) throws Exception
	{
		String counters = metrics.getStringValue();
		if( StringUtils.isNullOrEmpty( counters ) )
		{
			return;
		}
		Map<String, List<String>> allPaths = new HashMap<>();
		List<String> pathLines = StringUtils.splitLines( counters );
		for( String pathLine : pathLines )
		{
			// Splitting at the last '|' turns "Overall Application Performance|Calls per Minute"
			// into path "Overall Application Performance" and counter "Calls per Minute". A nested
			// path keeps every earlier segment. Lines with no '|' or a trailing '|' are skipped.
			int pathSplitIndex = pathLine.lastIndexOf( '|' );
			if( pathSplitIndex < 0 || pathSplitIndex == pathLine.length() - 1 )
			{
				continue;
			}
			String path = pathLine.substring( 0, pathSplitIndex );
			String name = pathLine.substring( pathSplitIndex + 1 );
			if( allPaths.containsKey( path ) )
			{
				allPaths.get( path ).add( name );
			}
			else
			{
				allPaths.put( path, new StringList( name ) );
			}
		}
		// One CounterGroup is built per distinct path after all its counters are added. HashMap
		// iteration leaves the order of groups unspecified.
		for( Map.Entry<String, List<String>> entry : allPaths.entrySet() )
		{
			CounterGroup group = new CounterGroup( entry.getKey() );
			for( String name : entry.getValue() )
			{
				group.counter( name );
				this.counters.add( new AppMetric( appId, entry.getKey(), name ) );
			}
			buildCounterGroup( group, null );
		}

	}

	@Override
	public void release()
	{
		// shutdownNow interrupts in-flight requests before the base class releases the monitor.
		executor.shutdownNow();
		super.release();
	}

	@Override
	public void onUpdate() throws Exception
	{
		// An overlapping tick is logged and dropped, not queued.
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

	private synchronized void reloadData()
	{
		long startTime = AbsoluteTime.currentTimeMillis();
		try
		{
			reloading = true;
			// Futures are kept in submission order and keyed by "path|counter", so each failure is
			// logged with the entry that caused it.
			Map<String, Future<Void>> futures = Maps.newLinkedHashMap();
			final Map<String, Map<String, Number>> updateMap = new ConcurrentHashMap<>();

			for( final AppMetric counter : counters )
			{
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
			// Waits for every task with no timeout of its own, only the HTTP timeouts. A failed
			// task is logged, and values from the others are still published.
			for( Map.Entry<String, Future<Void>> future : futures.entrySet() )
			{
				try
				{
					future.getValue().get();
				}
				catch( Exception e )
				{
					getLog().error( String.format( messages.get( "AppDynamics.failure.metadta.error" ), future.getKey() ) );
				}
			}
			// Each metric path's collected values go in one update to the counter group of the
			// same name. A failure for one path is logged as a warning and does not stop the rest.
			for( String key : updateMap.keySet() )
			{
				Map<String, Number> counters = updateMap.get( key );
				try
				{
					if( counters != null && !counters.isEmpty() )
					{
						updateCounter( key, null, 0L ).with( counters );
					}
				}
				catch( Exception e )
				{
					getLog().warn( String.format( messages.get( "AppDynamics.failure.counter.error" ), key ) );
				}
			}
		}
		finally
		{
			reloading = false;
			long updateInterval = AbsoluteTime.currentTimeMillis() - startTime;
			if( updateInterval > UPDATE_PERIOD_MS )
			{
				getLog().error( String.format( messages.get( "AppDynamics.long.metrics.data.update" ), updateInterval ) );
			}
		}
	}

	private void readApplicationMetrics( String appId, String metricName, String currentCounterName, Map<String, Map<String, Number>> updateMap ) throws Exception
	{
		// Requests "/{appId}/metric-data" for the last minute. The path and counter are joined by
		// an encoded '|', so "Overall Application Performance" and "Calls per Minute" become
		// "Overall+Application+Performance%7CCalls+per+Minute".
		StringBuilder urlBuilder = new StringBuilder( "/" );
		urlBuilder.append( appId );
		urlBuilder.append( "/metric-data" );
		StringBuilder queryBuilder = new StringBuilder( "time-range-type=BEFORE_NOW&duration-in-mins=1" );
		queryBuilder.append( "&metric-path=" );
		queryBuilder.append( URLEncoder.encode( metricName, "UTF-8" ) );
		queryBuilder.append( URLEncoder.encode( "|", "UTF-8" ) );
		queryBuilder.append( URLEncoder.encode( currentCounterName, "UTF-8" ) );

		ArrayNode nodes = getJsonNodes( urlBuilder.toString(), queryBuilder.toString() );
		if( nodes == null )
		{
			return;
		}
		for( int index = 0; index < nodes.size(); index++ )
		{
			JsonNode node = nodes.get( index );
			if( node == null )
			{
				continue;
			}
			// Jackson's findPath yields a missing node, not null, when the field is absent, and
			// its size 0 skips the entry.
			node = node.findPath( "metricValues" );
			if( node == null || node.size() == 0 )
			{
				continue;
			}
			// Only an integral "current" value found somewhere under metricValues is kept;
			// floating-point values are ignored.
			JsonNode valueNode = node.findPath( "current" );
			if( valueNode != null && ( valueNode.isLong() || valueNode.isInt() ) )
			{
				// The lock lets two tasks for the same path share one inner HashMap instead of
				// each creating its own and losing the other's value.
				synchronized( updateMap )
				{
					Map<String, Number> counters = updateMap.get( metricName );
					if( counters == null )
					{
						counters = new HashMap<>();
					}
					updateMap.put( metricName, counters );
					// Stored as a long under the prettified counter name, which is the key the
					// counter group is updated with.
					counters.put( CounterGroup.prettifyName( currentCounterName ), valueNode.asLong() );
				}
			}

		}

	}

	/**
	 * One configured counter, bound to the matched application id and queried on every update.
	 */
	private class AppMetric
	{
		private String id;
		private String metric;
		private String currentCounterName;

		private AppMetric( String id, String metric, String counterName )
		{
			this.id = id;
			this.metric = metric;
			// The counter name is sent in the metric-path query as given; its value is published
			// under the prettified name.
			currentCounterName = counterName;
		}
	}
}
