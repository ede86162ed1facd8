package com.eviware.loadui.components.soapui.utils;

import com.eviware.soapui.actions.VirtTransactionLogPrefs;
import com.eviware.soapui.impl.settings.XmlBeansSettingsImpl;
import com.eviware.soapui.impl.support.AbstractHttpRequestInterface;
import com.eviware.soapui.impl.wsdl.WsdlProjectPro;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.HttpTestRequestStep;
import com.eviware.soapui.impl.wsdl.teststeps.RestTestRequestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestRequestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.config.SettingsSnapshot;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.settings.CommonSettings;
import com.eviware.soapui.settings.GlobalPropertySettings;
import com.eviware.soapui.settings.HttpSettings;
import com.eviware.soapui.settings.ProxySettings;
import com.eviware.soapui.settings.WsdlSettings;

import javax.annotation.CheckForNull;

/**
 * Utility for building {@link SettingsSnapshot} instances from live SoapUI settings for load testing and for
 * installing them on a test case, its request test steps and their requests.
 */
public final class LoadTestSettingsSnapshotSupport
{
	private LoadTestSettingsSnapshotSupport()
	{
	}

	/**
	 * Builds the per-run snapshot for {@code testCase} from the test case settings, the given base settings and the
	 * given proxy settings. Returns {@code null} when there is no test case.
	 */
	@CheckForNull
	public static SettingsSnapshot snapshotLoadTestSettings( @CheckForNull WsdlTestCase testCase,
			Settings projectSettings, Settings globalHttpSettings, boolean closeConnections )
	{
		// With no test case there is nothing to snapshot, so callers must handle null.
		if( testCase == null )
		{
			return null;
		}

		Settings caseSettings = testCase.getSettings();

		SettingsSnapshot.Builder builder = new SettingsSnapshot.Builder( projectSettings );

		// Always forced to the caller's choice and never read from settings.
		builder.set( HttpSettings.CLOSE_CONNECTIONS, closeConnections );
		// Always set to true for load runs.
		builder.set( HttpSettings.LEAVE_MOCKENGINE, true );

		// HTTP version and request compression come from the test case, with fixed defaults.
		builder.set( HttpSettings.HTTP_VERSION,
				caseSettings.getString( HttpSettings.HTTP_VERSION, "1.1" ) );

		// An empty User-Agent means no override.
		builder.set( HttpSettings.USER_AGENT, projectSettings.getString( HttpSettings.USER_AGENT, "" ) );

		builder.set( HttpSettings.REQUEST_COMPRESSION,
				caseSettings.getString( HttpSettings.REQUEST_COMPRESSION, "None" ) );

		copyBoolean( builder, caseSettings, HttpSettings.RESPONSE_COMPRESSION );
		copyString( builder, caseSettings, HttpSettings.CHUNKING_THRESHOLD );
		copyBoolean( builder, caseSettings, HttpSettings.AUTHENTICATE_PREEMPTIVELY );
		copyBoolean( builder, caseSettings, HttpSettings.EXPECT_CONTINUE );
		copyBoolean( builder, caseSettings, HttpSettings.FORWARD_SLASHES );
		copyBoolean( builder, caseSettings, HttpSettings.INCLUDE_REQUEST_IN_TIME_TAKEN );
		copyBoolean( builder, caseSettings, HttpSettings.INCLUDE_RESPONSE_IN_TIME_TAKEN );

		// Runs after the test case copy of the same key, so the project value is the one that ends
		// up in the snapshot.
		copyBoolean( builder, projectSettings, HttpSettings.RESPONSE_COMPRESSION );
		copyBoolean( builder, projectSettings, HttpSettings.DISABLE_RESPONSE_DECOMPRESSION );

		builder.set( HttpSettings.SOCKET_TIMEOUT,
				caseSettings.getLong( HttpSettings.SOCKET_TIMEOUT, 60000L ) );
		// When the test case has no value, the default is 0.
		builder.set( HttpSettings.MAX_RESPONSE_SIZE,
				caseSettings.getLong( HttpSettings.MAX_RESPONSE_SIZE, 0L ) );

		// Connection pool limits
		copyString( builder, projectSettings, HttpSettings.MAX_CONNECTIONS_PER_HOST );
		copyString( builder, projectSettings, HttpSettings.MAX_TOTAL_CONNECTIONS );
		// A plain string key with no constant, read from the project settings.
		copyBoolean( builder, projectSettings, "discardResponse" );

		copyBoolean( builder, caseSettings, WsdlSettings.PRETTY_PRINT_RESPONSE_MESSAGES );

		copyBoolean( builder, projectSettings, GlobalPropertySettings.ENABLE_OVERRIDE );
		copyBoolean( builder, projectSettings, VirtTransactionLogPrefs.CONDITIONAL_MATCH_MAGIC_STRINGS_TYPE_CASTING );

		// Proxy Settings ones
		copyBoolean( builder, globalHttpSettings, ProxySettings.ENABLE_PROXY );
		copyBoolean( builder, globalHttpSettings, ProxySettings.AUTO_PROXY );
		copyString( builder, globalHttpSettings, ProxySettings.HOST );
		copyString( builder, globalHttpSettings, ProxySettings.PORT );
		copyString( builder, globalHttpSettings, ProxySettings.USERNAME );
		// Copied like every other string key, so a missing password is recorded as absent in the
		// snapshot.
		copyString( builder, globalHttpSettings, ProxySettings.PASSWORD );

		return builder.build();
	}

	/**
	 * Installs the snapshot on the test case and on every HTTP, REST or SOAP request step that has a request. Each
	 * such request gets a snapshot built on top of the given one that also carries the request's own settings.
	 */
	public static void installSnapshotOnTestCase( WsdlTestCase testCase, SettingsSnapshot settingsSnapshotOnTestCase )
	{
		// The test case gets the shared snapshot first, and each qualifying step then gets it too.
		testCase.getSettings().installSnapshot( settingsSnapshotOnTestCase );

		for( TestStep step : testCase.getTestStepList() )
		{
			// A step qualifies only when it is one of these three types and has a test request,
			// and other steps are skipped.
			XmlBeansSettingsImpl stepSettings = switch( step )
			{
			case HttpTestRequestStep http when http.getTestRequest() != null -> http.getTestRequest().getSettings();
			case RestTestRequestStep rest when rest.getTestRequest() != null -> rest.getTestRequest().getSettings();
			case WsdlTestRequestStep wsdl when wsdl.getTestRequest() != null -> wsdl.getTestRequest().getSettings();
			default -> null;
			};
			if( stepSettings == null )
			{
				continue;
			}

			( ( WsdlTestStep )step ).getSettings().installSnapshot( settingsSnapshotOnTestCase );
			SettingsSnapshot onestepSnapshot = buildRequestSnapshot( stepSettings, settingsSnapshotOnTestCase );
			// Each request gets its own snapshot, so request-level values do not leak into other
			// steps.
			stepSettings.installSnapshot( onestepSnapshot );
		}
	}

	/**
	 * Builds a request-level snapshot on top of {@code settingsSnapshot}, copying the request-specific keys from
	 * {@code settings}.
	 */
	public static SettingsSnapshot buildRequestSnapshot( Settings settings, SettingsSnapshot settingsSnapshot )
	{
		SettingsSnapshot.Builder settingsBuilders = new SettingsSnapshot.Builder( settingsSnapshot );

		copyString( settingsBuilders, settings, AbstractHttpRequestInterface.BIND_ADDRESS );
		settingsBuilders.set( AbstractHttpRequestInterface.MAX_SIZE,
				settings.getLong( AbstractHttpRequestInterface.MAX_SIZE, 0L ) );
		copyString( settingsBuilders, settings, AbstractHttpRequestInterface.REQUEST_HEADERS_PROPERTY );
		copyBoolean( settingsBuilders, settings, AbstractHttpRequestInterface.REMOVE_EMPTY_CONTENT );
		copyBoolean( settingsBuilders, settings, AbstractHttpRequestInterface.DISABLE_MULTIPART_ATTACHMENTS );
		copyBoolean( settingsBuilders, settings, HttpSettings.ENCODED_URLS );
		copyBoolean( settingsBuilders, settings, AbstractHttpRequestInterface.DISABLE_PROPERTY_EXPANSIONS );
		copyBoolean( settingsBuilders, settings, CommonSettings.ENTITIZE_PROPERTIES );
		copyBoolean( settingsBuilders, settings, "sendEmptyParameters" );
		// Stored as a string, as at the test case level; a missing value keeps the test case value.
		String httpVersion = settings.getString( HttpSettings.HTTP_VERSION, null );
		if( httpVersion != null )
		{
			settingsBuilders.set( HttpSettings.HTTP_VERSION, httpVersion );
		}
		copyBoolean( settingsBuilders, settings, HttpSettings.INCLUDE_RESPONSE_IN_TIME_TAKEN );
		copyBoolean( settingsBuilders, settings, HttpSettings.FORWARD_SLASHES );
		// This key is also copied earlier, and the later copy writes the same value again.
		copyBoolean( settingsBuilders, settings, AbstractHttpRequestInterface.REMOVE_EMPTY_CONTENT );
		copyBoolean( settingsBuilders, settings, AbstractHttpRequestInterface.STRIP_WHITESPACES );
		settingsBuilders.set( AbstractHttpRequestInterface.DUMP_FILE,
				settings.getString( AbstractHttpRequestInterface.DUMP_FILE, null ) );
		copyBoolean( settingsBuilders, settings, AbstractHttpRequestInterface.FOLLOW_REDIRECTS );
		copyBoolean( settingsBuilders, settings, AbstractHttpRequestInterface.USE_GET_METHOD_ON_302_REDIRECT );
		// When the request has no value, the default is -1, whereas the test case level copies it
		// as a string or marks it absent.
		settingsBuilders.set( HttpSettings.CHUNKING_THRESHOLD,
				settings.getLong( HttpSettings.CHUNKING_THRESHOLD, -1L ) );
		copyBoolean( settingsBuilders, settings, HttpSettings.EXPECT_CONTINUE );
		copyBoolean( settingsBuilders, settings, HttpSettings.CLOSE_CONNECTIONS );
		copyBoolean( settingsBuilders, settings, HttpSettings.AUTHENTICATE_PREEMPTIVELY );
		settingsBuilders
				.set( HttpSettings.SOCKET_TIMEOUT, settings.getLong( HttpSettings.SOCKET_TIMEOUT, 60000L ) );
		// Stored as a string with default "0", while the test case level stores a long.
		settingsBuilders.set( HttpSettings.MAX_RESPONSE_SIZE,
				settings.getString( HttpSettings.MAX_RESPONSE_SIZE, "0" ) );
		copyBoolean( settingsBuilders, settings, HttpSettings.INCLUDE_REQUEST_IN_TIME_TAKEN );
		copyBoolean( settingsBuilders, settings, HttpSettings.INCLUDE_RESPONSE_IN_TIME_TAKEN );
		return settingsBuilders.build();
	}

	/**
	 * Installs an XML templates snapshot on the test case's project when it is a {@link WsdlProjectPro}.
	 */
	public static void snapshotXmlTemplates( @CheckForNull WsdlTestCase testCase )
	{
		// Works only for WsdlProjectPro projects, and a missing case, missing suite or other
		// project type does nothing.
		if( testCase != null && testCase.getTestSuite() != null
				&& testCase.getTestSuite().getProject() instanceof WsdlProjectPro proProject )
		{
			proProject.installXmlTemplatesSnapshot();
		}
	}

	/**
	 * Removes any snapshot installed by {@link #snapshotXmlTemplates(com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase)}.
	 */
	public static void clearXmlTemplatesSnapshot( @CheckForNull WsdlTestCase testCase )
	{
		if( testCase != null && testCase.getTestSuite() != null
				&& testCase.getTestSuite().getProject() instanceof WsdlProjectPro proProject )
		{
			proProject.clearXmlTemplatesSnapshot();
		}
	}

	/**
	 * A missing value is recorded as absent instead of being skipped, so it does not fall back to
	 * the base snapshot's value.
	 */
	static void copyString( SettingsSnapshot.Builder builder, Settings settings, String key )
	{
		String v = settings.getString( key, null );
		if( v != null )
		{
			builder.set( key, v );
		}
		else
		{
			builder.setAbsent( key );
		}
	}

	static void copyBoolean( SettingsSnapshot.Builder builder, Settings settings, String key )
	{
		// Always writes a value, so a missing key becomes whatever getBoolean returns for it.
		builder.set( key, settings.getBoolean( key ) );
	}
}
