/*
 * Turns changes to pool-size or keystore settings into a fresh LoadTestHttpClientConfig. For a
 * name in RELOAD_SETTINGS it reads the current application settings and the shared HTTP client,
 * builds a new config and hands it to the injected consumer. Any other name is ignored. A full
 * settings reload takes the same path by posing as a keystore change.
 */
package com.eviware.loadui.http;

import com.eviware.soapui.impl.wsdl.support.http.HttpClientSupport;
import com.eviware.soapui.impl.wsdl.support.http.LoadTestHttpClientConfig;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.model.settings.SettingsListener;
import com.eviware.soapui.settings.HttpSettings;
import com.eviware.soapui.settings.SSLSettings;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.util.Set;
import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoadTestSettingsListener implements SettingsListener
{
	private static final Logger LOG = LogManager.getLogger( LoadTestSettingsListener.class );

	/**
	 * Only these setting names trigger a rebuild; changes to any other HTTP or SSL setting are
	 * ignored.
	 */
	private static final Set<String> RELOAD_SETTINGS = Set.of(
			SSLSettings.KEYSTORE,
			SSLSettings.KEYSTORE_PASSWORD,
			HttpSettings.MAX_CONNECTIONS_PER_HOST,
			HttpSettings.MAX_TOTAL_CONNECTIONS
	);

	private final Consumer<LoadTestHttpClientConfig> configUpdater;


	public LoadTestSettingsListener( Consumer<LoadTestHttpClientConfig> configUpdater )
	{
		this.configUpdater = configUpdater;
	}


	@Override
	public void settingsReloaded()
	{
		// KEYSTORE is used only because it is in RELOAD_SETTINGS; the values are never read, so
		// null is passed.
		settingChanged( SSLSettings.KEYSTORE, null, null );
	}


	@Override
	public void settingChanged( String name, String newValue, String oldValue )
	{
		if( RELOAD_SETTINGS.contains( name ) )
		{
			LOG.info( "Setting '{}' changed — rebuilding load-test HTTP client", name );
			// Any exception, including one thrown by the consumer, is logged here and not
			// rethrown, so the consumer is simply not called with a new config.
			try
			{
				Settings settings = ApplicationEnvironment.getSettings();
				LoadTestHttpClientConfig newCfg = LoadTestHttpClientConfig.from(
						HttpClientSupport.getHttpClient(), settings );
				configUpdater.accept( newCfg );
			}
			catch( Exception e )
			{
				LOG.error( "Failed to rebuild load-test HTTP client after setting change", e );
			}
		}
	}
}
