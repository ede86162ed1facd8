// Stand-in for the host application's settings of a load-test HTTP client: connection pool sizes, SSL
// context and socket time-out, read from the settings (defaults: 2000 connections, 500 per host, the
// JVM's default SSL context, 60 s).
package com.eviware.soapui.impl.wsdl.support.http;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.settings.HttpSettings;

public class LoadTestHttpClientConfig
{
	public int maxTotalConnections = 2000;
	public int defaultMaxPerRoute = 500;
	public SSLContext sslContext;
	public int socketTimeoutMs = 60000;

	public static LoadTestHttpClientConfig from( HttpClientSupport.SoapUIHttpClient httpClient, Settings settings )
	{
		LoadTestHttpClientConfig config = new LoadTestHttpClientConfig();
		config.maxTotalConnections = ( int )settings.getLong( HttpSettings.MAX_TOTAL_CONNECTIONS, config.maxTotalConnections );
		config.defaultMaxPerRoute = ( int )settings.getLong( HttpSettings.MAX_CONNECTIONS_PER_HOST, config.defaultMaxPerRoute );
		config.socketTimeoutMs = ( int )settings.getLong( HttpSettings.SOCKET_TIMEOUT, config.socketTimeoutMs );
		try
		{
			config.sslContext = SSLContext.getDefault();
		}
		catch( NoSuchAlgorithmException e )
		{
			throw new IllegalStateException( e );
		}
		return config;
	}
}
