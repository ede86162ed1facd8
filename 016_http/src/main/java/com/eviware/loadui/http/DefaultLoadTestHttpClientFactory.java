/*
 * Builds the load-test HTTP client from a configuration snapshot, logging its pool limits and
 * always returning an Hc5LoadTestHttpClient.
 */
package com.eviware.loadui.http;

import com.eviware.loadui.http.hc5.Hc5LoadTestHttpClient;
import com.eviware.soapui.impl.wsdl.support.http.LoadTestHttpClient;
import com.eviware.soapui.impl.wsdl.support.http.LoadTestHttpClientConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DefaultLoadTestHttpClientFactory
{
	private static final Logger LOG = LogManager.getLogger( DefaultLoadTestHttpClientFactory.class );


	/**
	 * Each call constructs a separate client with its own connection manager, whose pool is
	 * released only through that client's close().
	 */
	public LoadTestHttpClient create( LoadTestHttpClientConfig cfg )
	{
		LOG.info( "Creating HC5-based load test HTTP client (max={}, maxPerRoute={})",
				cfg.maxTotalConnections, cfg.defaultMaxPerRoute );
		return new Hc5LoadTestHttpClient( cfg );
	}
}
