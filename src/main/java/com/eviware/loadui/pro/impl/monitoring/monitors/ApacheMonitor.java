/*
 * Reads an Apache server's status page on connect and on every update, keeping only the eight
 * numeric keys it maps to counter labels. onConnect fetches the page once, so an unreachable or
 * failing server throws before any counter is built, and then creates one group with a Double
 * counter per label. onUpdate fetches the page again and writes the parsed values into that group.
 * Keys missing from the page, or with non-numeric values, are simply absent from the written
 * values.
 */
package com.eviware.loadui.pro.impl.monitoring.monitors;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.MonitorBaseImpl;
import com.eviware.loadui.pro.impl.monitoring.common.CounterGroup;
import com.eviware.loadui.util.StringUtils;

/**
 * Monitors an Apache HTTP server through the machine-readable page of its status module
 * (/server-status?auto), over HTTP or HTTPS (optionally with a client certificate).
 */
public class ApacheMonitor extends MonitorBaseImpl
{
	static final String GROUP = "Server Status";

	/** counter label by the key of the status page */
	private static final Map<String, String> KEYS = new LinkedHashMap<String, String>();
	/**
	 * Insertion order decides the order in which onConnect creates the counters.
	 */
	static
	{
		KEYS.put( "Total Accesses", "Total Accesses" );
		KEYS.put( "Total kBytes", "Total KB" );
		KEYS.put( "CPULoad", "CPU Load" );
		KEYS.put( "ReqPerSec", "Requests/sec" );
		KEYS.put( "BytesPerSec", "Bytes/sec" );
		KEYS.put( "BytesPerReq", "Bytes/Request" );
		KEYS.put( "BusyWorkers", "Busy Workers" );
		KEYS.put( "IdleWorkers", "Idle Workers" );
	}

	private final Property<Integer> port = createProperty( "apachePort", Integer.class, 80 );
	private final Property<Boolean> secure = createProperty( "apacheIsSecure", Boolean.class, false );
	private final Property<Boolean> clientAuth = createProperty( "useSSLClientAuthentication", Boolean.class, false );
	private final Property<String> keystore = createProperty( "keystoreLocation", String.class, "" );
	private final Property<String> keystorePassword = createProperty( "keystorePassword", String.class, "" );
	private final Property<String> clientKeyPassword = createProperty( "clientKeyPassword", String.class, "" );

	public ApacheMonitor( MonitorContext context, AddonItem.Support support, String baseName )
	{
		super( context, support, baseName );
	}

	@Override
	public void onConnect() throws Exception
	{
		readStatus();
		CounterGroup group = new CounterGroup( GROUP );
		for( String label : KEYS.values() )
			group.counter( label, label, Double.class );
		buildCounterGroup( group );
	}

	@Override
	public void onUpdate() throws Exception
	{
		updateCounter( GROUP, null, 0 ).with( readStatus() );
	}

	String getStatusUrl()
	{
		return ( Boolean.TRUE.equals( secure.getValue() ) ? "https" : "http" ) + "://" + getServerHost() + ":"
				+ port.getValue() + "/server-status?auto";
	}

	/**
	 * Reads the status page; lines are "Key: value", only the numeric keys above are kept.
	 */
	private Map<String, Number> readStatus() throws Exception
	{
		HttpURLConnection connection = ( HttpURLConnection )new URL( getStatusUrl() ).openConnection();
		// The ten-second connect and read limits stop a stalled server from blocking an update
		// indefinitely.
		connection.setConnectTimeout( 10000 );
		connection.setReadTimeout( 10000 );
		// A client certificate is used only when the connection is HTTPS and client authentication
		// is switched on.
		if( connection instanceof HttpsURLConnection && Boolean.TRUE.equals( clientAuth.getValue() ) )
			( ( HttpsURLConnection )connection ).setSSLSocketFactory( clientCertificateContext().getSocketFactory() );
		try
		{
			// Any status other than 200 becomes an exception that carries the URL and the code.
			if( connection.getResponseCode() != HttpURLConnection.HTTP_OK )
				throw new Exception( "The server status page " + getStatusUrl() + " answered "
						+ connection.getResponseCode() + "." );
			Map<String, Number> values = new HashMap<String, Number>();
			try( BufferedReader reader = new BufferedReader( new InputStreamReader( connection.getInputStream(),
					StandardCharsets.UTF_8 ) ) )
			{
				String line;
				while( ( line = reader.readLine() ) != null )
				{
					int colon = line.indexOf( ':' );
					// Lines without a colon, or with a key not in the map, are skipped; for
					// example "ReqPerSec: 2.5" is kept as Requests/sec = 2.5.
					if( colon < 0 || !KEYS.containsKey( line.substring( 0, colon ).trim() ) )
						continue;
					try
					{
						values.put( KEYS.get( line.substring( 0, colon ).trim() ),
								Double.valueOf( line.substring( colon + 1 ).trim() ) );
					}
					catch( NumberFormatException e )
					{
						// not a number: left out
					}
				}
			}
			return values;
		}
		finally
		{
			// The connection is closed whether parsing succeeded or threw.
			connection.disconnect();
		}
	}

	private SSLContext clientCertificateContext() throws Exception
	{
		KeyStore store = KeyStore.getInstance( KeyStore.getDefaultType() );
		// A null keystore password loads the store with an empty password.
		char[] storePassword = keystorePassword.getValue() == null ? new char[0] : keystorePassword.getValue()
				.toCharArray();
		try( InputStream in = new FileInputStream( keystore.getValue() ) )
		{
			store.load( in, storePassword );
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance( KeyManagerFactory.getDefaultAlgorithm() );
		String keyPassword = clientKeyPassword.getValue();
		// An empty client key password falls back to the keystore password.
		keyManagers.init( store, StringUtils.isNullOrEmpty( keyPassword ) ? storePassword : keyPassword.toCharArray() );
		SSLContext context = SSLContext.getInstance( "TLS" );
		// Only key managers are given; trust managers and the random source are left to the TLS
		// provider's defaults.
		context.init( keyManagers.getKeyManagers(), null, null );
		return context;
	}

	@Override
	protected void addDefaultStatistics()
	{
		addDefaultStatistic( GROUP, "Requests/sec" );
		addDefaultStatistic( GROUP, "Busy Workers" );
	}
}
