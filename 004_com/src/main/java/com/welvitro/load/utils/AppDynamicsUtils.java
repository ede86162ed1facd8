/*
 * Queries the AppDynamics controller REST API with authenticated GET requests and turns the JSON
 * replies into application names, an application id, or a sorted list of metrics and folders.
 * sendRestRequest builds the URL and performs the call, and getJsonNodes keeps a reply only when
 * its top level is a JSON array. The three readers then walk that array. A connect failure, a 401
 * status, an empty body or a read error surfaces as InvalidParameterException carrying one of the
 * message constants. getApplications swallows these into an empty list, while the other readers
 * pass them on.
 */
package com.welvitro.load.utils;

import com.eviware.soapui.impl.wsdl.support.http.HttpClientSupport;
import com.eviware.soapui.impl.wsdl.support.http.ProxyUtils;
import com.eviware.soapui.support.JsonPathFacade;
import com.eviware.soapui.support.StringUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.welvitro.ready.core.Logging;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nullable;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;

public class AppDynamicsUtils {
	/**
	 * ERROR_CONNECT is used as a prefix, with the cause's text appended; the other messages are
	 * used whole as exception messages.
	 */
	public static final String ERROR_CONNECT  = "Unable to connect to AppDynamics because of the following error:\n";
	public static final String ERROR_RESPONSE = "Unable to get a response from AppDynamics.";
	public static final String ERROR_TOKEN 	  = "Authorization failed. Please check your token.";
	public static final String RESPONSE_EMPTY  = "AppDynamics responded with an empty response.";
	public static final String INVALID_RESPONSE_FORMAT = "Invalid response format.";

	/**
	 * One entry of a metrics listing: its name, and whether the reply typed it as "folder". Any
	 * other type value becomes METRIC.
	 */
	public static class MetricDescription {
		private final MetricType type;
		private final String name;

		public enum MetricType { METRIC, FOLDER };

		public MetricDescription( MetricType type, String name ) {
			this.type = type;
			this.name = name;
		}

		public MetricType getType() {
			return type;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * This is the exact, case-sensitive "type" value that marks an entry as a folder.
	 */
	private static final String FOLDER = "folder";

	/**
	 * Returns null for a null or empty host without touching the network. For example, resource
	 * "/5/metrics" with queryParams "metric-path=X" yields the host, then the fixed applications
	 * path, then "/5/metrics?output=JSON&metric-path=X".
	 */
	public static JsonPathFacade sendRestRequest( String serverHost, String resource, String queryParams, String token, int timeout ) throws Exception {
		String url = serverHost;

		if( StringUtils.isNullOrEmpty( url )) {
			return null;
		}

		if( !url.toLowerCase().startsWith( "http" )) {
			url = "https://" + url;
		}

		StringBuilder request = new StringBuilder( url );

		// The fixed applications path is appended unless the host already ends with it or the
		// resource starts with it, so "host/controller/rest/applications" plus "" stays as is.
		if ( !url.toLowerCase().endsWith( "/controller/rest/applications" ) && (StringUtils.isNullOrEmpty( resource ) || !resource.toLowerCase().startsWith( "/controller/rest/applications" ))) {
			request.append( "/controller/rest/applications" );
		}

		if( StringUtils.hasContent( resource ) ) {
			request.append( resource );
		}

		// output=JSON always comes first, so any extra parameters are joined to it with "&".
		request.append( "?output=JSON" );

		if( StringUtils.hasContent( queryParams )) {
			request.append( "&" ).append( queryParams );
		}

		HttpUriRequest getRequest = new HttpGet( request.toString());
		getRequest.addHeader( "Authorization" , "Bearer " + token );
		getRequest.addHeader( "Accept", "application/json" );

		CloseableHttpResponse httpResponse = null;
			// The timeout is given in seconds and becomes milliseconds for the pool wait, the
			// connect and the socket read; for example, 60 becomes 60000 ms.
			int updateRateMS = timeout * 1000;
			HttpClientBuilder builder = HttpClients
					.custom()
					.setDefaultRequestConfig(RequestConfig.custom()
							.setConnectionRequestTimeout(updateRateMS)
							.setConnectTimeout(updateRateMS)
							.setSocketTimeout(updateRateMS)
							.build());
			// With a proxy enabled, the client borrows the connection manager of the shared
			// HttpClientSupport client instead of creating its own.
			if (ProxyUtils.isProxyEnabled()) {
				builder.setConnectionManager(HttpClientSupport.getHttpClient().getHttpClientConnectionManager());
			}
			CloseableHttpClient httpClient = builder.build();

			// Every exception from execute, timeouts included, is rethrown as
			// InvalidParameterException with ERROR_CONNECT followed by the exception text.
			try {
				httpResponse = httpClient.execute( getRequest );
			} catch( Exception connectException ) {
				throw new InvalidParameterException ( ERROR_CONNECT + connectException );
			}
		if ( httpResponse == null ) {
			throw new InvalidParameterException ( ERROR_RESPONSE );
		}

		// Only 401 gets its own handling. Any other status has its body read exactly like a
		// successful reply.
		if ( httpResponse.getStatusLine().getStatusCode() == 401 ) {
			throw new InvalidParameterException ( ERROR_TOKEN );
		}

		HttpEntity entity = httpResponse.getEntity();

		try {
			// This IOUtils overload, which takes no charset argument, decodes with the platform
			// default charset.
			String responseStr = IOUtils.toString( entity.getContent());
			if (StringUtils.isNullOrEmpty( responseStr )) {
				throw new InvalidParameterException ( RESPONSE_EMPTY );
			}
			return new JsonPathFacade( responseStr );

		} catch( IOException e ) {
			// Only IOException is mapped here. The empty-body InvalidParameterException is not an
			// IOException, so it passes this catch unchanged.
			throw new InvalidParameterException ( INVALID_RESPONSE_FORMAT );
		} finally {
				// The response is closed on every path once the body has been read. Close failures
				// are only logged, so they never replace the returned result or the thrown
				// exception.
				try {
					httpResponse.close();
				} catch( Exception e ) {
					Logging.logError( e );
				}
		}
	}

	/**
	 * Returns null when the host is empty or when the top-level JSON is not an array, for example
	 * an error object; callers treat null as nothing found.
	 */
	@Nullable
	public static ArrayNode getJsonNodes( String host, String request, String queryParams, String token, int timeout )
			throws Exception {
		JsonPathFacade facade = sendRestRequest( host, request, queryParams, token, timeout );
		if ( facade == null ) {
			return null;
		}
		JsonNode node = facade.getJSON();
		if ( !node.isArray() ) {
			return null;
		}

		return ( ArrayNode ) node;
	}

	/**
	 * Uses an empty resource and a 60 s timeout. Any exception, including a rejected token, yields
	 * an empty list, so a failure looks the same as having no applications.
	 */
	public static List<String> getApplications( String host, String token ) {
		List<String> result = new LinkedList<String>();

		ArrayNode arrayNode = null;

		try {
			arrayNode = getJsonNodes( host, "", "", token, 60 );
		} catch( Exception e ) {
			return result;
		}

		if ( arrayNode == null ) {
			return result;
		}

		for ( int i = 0; i < arrayNode.size(); i++ ) {
			JsonNode application = arrayNode.get( i );
			result.add( application.get( "name" ).asText() );
		}

		return result;
	}

	/**
	 * Returns null for an empty name before any request is made. Otherwise it waits up to 120 s
	 * and returns the id of the first exact, case-sensitive name match. Request exceptions
	 * propagate to the caller.
	 */
	public static String getAppIdByName( String host, String appName, String token ) throws Exception {
		if ( StringUtils.isNullOrEmpty( appName )) {
			return null;
		}

		ArrayNode arrayNode = getJsonNodes( host, "", "", token, 120 );

		if ( arrayNode == null ) {
			return null;
		}
		for ( int i = 0; i < arrayNode.size(); i++ ) {
			JsonNode application = arrayNode.get( i );
			if ( appName.equals( application.get( "name" ).asText() )) {
				return application.get( "id" ).asText();
			}
		}
		return null;
	}

	/**
	 * Requests "/<applicationId>/metrics", adding a metric-path parameter only when a path is
	 * given. URLEncoder applies form encoding, so "Overall App" is sent as "Overall+App". A null
	 * reply or an empty array gives an empty list.
	 */
	public static List<MetricDescription> readApplicationMetricNames( String host, String token, int timeout, String applicationId, String path ) throws Exception {
		StringBuilder request = new StringBuilder( "/" );
		request.append( applicationId );
		request.append( "/metrics" );

		LinkedList<MetricDescription> counters = new LinkedList<>();
		ArrayNode arrayNode;
		if( StringUtils.isNullOrEmpty( path )) {
			arrayNode = getJsonNodes( host, request.toString(), "", token, timeout );
		} else {
			arrayNode = getJsonNodes( host, request.toString(), "metric-path=" + URLEncoder.encode( path, StandardCharsets.UTF_8 ), token, timeout );
		}

		if( arrayNode == null ) {
			return counters;
		}
		if( arrayNode.size() == 0 ) {
			return counters;
		}
		for( int i = 0; i < arrayNode.size(); i++ ) {
			JsonNode group = arrayNode.get( i );
			// Null elements are skipped instead of being turned into entries.
			if( group == null ) {
				continue;
			}

			counters.add( new MetricDescription( FOLDER.equals( group.get( "type" ).asText() ) ? MetricDescription.MetricType.FOLDER : MetricDescription.MetricType.METRIC, group.get( "name" ).asText() ));
		}

		// folders first, then by name; nulls last
		Collections.sort( counters, ( MetricDescription o1, MetricDescription o2 ) -> {
			if( o1 == null ) {
				if( o2 == null ) {
					return 0;
				}
				return 1;
			}
			if( o2 == null ) {
				return -1;
			}

			// Within the same type, names use case-sensitive String order, so "Zeta" sorts before
			// "alpha".
			if( o1.getType() == o2.getType() ) {
				return o1.getName().compareTo( o2.getName() );
			} else {
				if( o1.getType() == MetricDescription.MetricType.FOLDER ) {
					return -1;
				} else {
					return 1;
				}
			}
		} );

		return counters;
	}
}
