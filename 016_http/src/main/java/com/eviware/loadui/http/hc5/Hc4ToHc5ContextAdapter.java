package com.eviware.loadui.http.hc5;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.Instant;
import java.util.Date;

import org.apache.hc.client5.http.auth.CredentialsProvider;
import org.apache.hc.client5.http.cookie.BasicCookieStore;
import org.apache.hc.client5.http.impl.cookie.BasicClientCookie;
import org.apache.hc.client5.http.protocol.HttpClientContext;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.protocol.HttpContext;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Translates an HC4 {@link HttpContext} into a new HC5 {@link HttpClientContext}.
 *
 * <p>HC4 and HC5 are incompatible class hierarchies even though they share
 * similar concepts. This adapter bridges the gap for the keys that SoapUI
 * currently populates in its per-request context, particularly:
 * <ul>
 *   <li>Cookie store</li>
 *   <li>Credentials provider</li>
 *   <li>SSL user token</li>
 * </ul>
 */
public class Hc4ToHc5ContextAdapter
{
	private static final Logger LOG = LogManager.getLogger( Hc4ToHc5ContextAdapter.class );



	// HC4 context key names (same string as HC5 after migration, different types)

	private static final String HC4_COOKIE_STORE =
			"http.cookie-store";

	private static final String HC4_CREDS_PROVIDER =
			"http.auth.credentials-provider";

	private static final String HC4_TARGET_AUTH_STATE =
			"http.auth.target-scope";

	private static final String USER_TOKEN_FOR_SSL =
			"http.user-token-ssl";

	private static final String SWAGGER2_API_KEY =
			"Swagger2ApiKey";

	private static final String OPENAPI3_API_KEY =
			"OpenAPI3ApiKey";

	// HC5 context key (stays as "http.auth.credentials-provider" but type differs)
	private static final String HC5_CREDS_PROVIDER =
			"http.auth.credentials-provider";




	/**
	 * Creates a new HC5 context pre-populated from the given HC4 context.
	 *
	 * @param hc4Context the source HC4 context
	 * @return a new HC5 context with migrated state
	 */
	public static HttpClientContext adapt( HttpContext hc4Context )
	{
		HttpClientContext hc5Context = HttpClientContext.create();

		if( hc4Context == null )
		{
			LOG.debug( "HC4 context is null; returning empty HC5 context" );
			// A null source still yields a usable, empty context, so callers need no null check.
			return hc5Context;
		}

		// Cookies and credentials need type conversion; the remaining attributes below are copied
		// by reference.
		migrateCookieStore( hc4Context, hc5Context );
		migrateCredentialsProvider( hc4Context, hc5Context );

		// Copy the SSL user token into the new context.
		Object token = hc4Context.getAttribute( USER_TOKEN_FOR_SSL );
		if( token != null )
		{
			hc5Context.setAttribute( USER_TOKEN_FOR_SSL, token );
			LOG.debug( "Migrated SSL user token: {}", token.getClass().getSimpleName() );
		}

		// The HC4 target auth state is not migrated; its type is incompatible with HC5.
		Object authState = hc4Context.getAttribute( HC4_TARGET_AUTH_STATE );
		if( authState != null )
		{
			LOG.debug( "Skipping auth state migration (HC4/HC5 incompatible types)" );
		}

		// Copy API key values stored as context attributes (Swagger2 / OpenAPI3 security schemes).
		Object swagger2Key = hc4Context.getAttribute( SWAGGER2_API_KEY );
		if( swagger2Key != null )
		{
			hc5Context.setAttribute( SWAGGER2_API_KEY, swagger2Key );
			LOG.debug( "Migrated Swagger2 API key" );
		}

		Object openApi3Key = hc4Context.getAttribute( OPENAPI3_API_KEY );
		if( openApi3Key != null )
		{
			hc5Context.setAttribute( OPENAPI3_API_KEY, openApi3Key );
			LOG.debug( "Migrated OpenAPI3 API key" );
		}

		return hc5Context;
	}



	/**
	 * Reads cookies from the HC4 CookieStore and adds them to a new HC5 CookieStore.
	 */
	private static void migrateCookieStore( HttpContext hc4Context, HttpClientContext hc5Context )
	{
		Object hc4CookieStoreObj = hc4Context.getAttribute( HC4_COOKIE_STORE );
		if( hc4CookieStoreObj == null )
		{
			LOG.debug( "No HC4 cookie store to migrate" );
			return;
		}

		// Anything other than an HC4 CookieStore under this key is left alone, and the HC5 context
		// then keeps its own default store.
		if( !( hc4CookieStoreObj instanceof CookieStore hc4CookieStore ) )
		{
			LOG.warn( "HC4 cookie store is not an instance of CookieStore: {}",
					hc4CookieStoreObj.getClass().getName() );
			return;
		}

		BasicCookieStore hc5CookieStore = new BasicCookieStore();
		// Each cookie is copied field by field; one bad cookie is logged and skipped without
		// losing the rest.
		for( Cookie hc4Cookie : hc4CookieStore.getCookies() )
		{
			try
			{
				BasicClientCookie hc5Cookie =
						new BasicClientCookie( hc4Cookie.getName(), hc4Cookie.getValue() );
				hc5Cookie.setDomain( hc4Cookie.getDomain() );
				hc5Cookie.setPath( hc4Cookie.getPath() );

				Date expiryDate = hc4Cookie.getExpiryDate();
				if( expiryDate != null )
				{
					hc5Cookie.setExpiryDate( expiryDate.toInstant() );
				}

				hc5Cookie.setSecure( hc4Cookie.isSecure() );

				if( hc4Cookie instanceof org.apache.http.impl.cookie.BasicClientCookie basicHc4 )
				{
					// String.valueOf turns an absent attribute into the text "null", so the HC5
					// cookie then carries "httponly" set to "null".
					hc5Cookie.setAttribute( "httponly",
							String.valueOf( basicHc4.getAttribute( "httponly" ) ) );
				}

				hc5CookieStore.addCookie( hc5Cookie );
			}
			catch( Exception e )
			{
				LOG.warn( "Failed to migrate cookie '{}': {}", hc4Cookie.getName(), e.getMessage() );
			}
		}

		// The new store is a copy: cookies set during the request reach the HC4 store only through
		// syncCookiesBack.
		hc5Context.setCookieStore( hc5CookieStore );
		LOG.debug( "Migrated {} cookies from HC4 to HC5", hc5CookieStore.getCookies().size() );
	}

	/**
	 * After an HC5 request, syncs the cookies found in the HC5 CookieStore back
	 * to the HC4 context's CookieStore. This ensures that cookies received during
	 * the request are available for subsequent requests using the original
	 * HC4-typed context.
	 */
	public static void syncCookiesBack( HttpClientContext hc5Context, HttpContext hc4Context )
	{
		if( hc5Context == null || hc4Context == null )
		{
			return;
		}

		org.apache.hc.client5.http.cookie.CookieStore hc5CookieStore = hc5Context.getCookieStore();
		if( hc5CookieStore == null )
		{
			return;
		}

		Object hc4StoreObj = hc4Context.getAttribute( HC4_COOKIE_STORE );
		// Without an HC4 CookieStore in the source context there is nowhere to write back, so HC5
		// cookies are dropped.
		if( !( hc4StoreObj instanceof CookieStore hc4CookieStore ) )
		{
			return;
		}

		// Remove all cookies from the HC4 store and re-add from HC5
		hc4CookieStore.clear();

		for( org.apache.hc.client5.http.cookie.Cookie hc5Cookie : hc5CookieStore.getCookies() )
		{
			try
			{
				org.apache.http.impl.cookie.BasicClientCookie hc4Cookie =
						new org.apache.http.impl.cookie.BasicClientCookie( hc5Cookie.getName(), hc5Cookie.getValue() );
				hc4Cookie.setDomain( hc5Cookie.getDomain() );
				hc4Cookie.setPath( hc5Cookie.getPath() );
				hc4Cookie.setSecure( hc5Cookie.isSecure() );

				Instant expiry = hc5Cookie.getExpiryInstant();
				if( expiry != null )
				{
					hc4Cookie.setExpiryDate( Date.from( expiry ) );
				}

				if( hc5Cookie instanceof BasicClientCookie hc5Basic )
				{
					hc4Cookie.setAttribute( "httponly",
							hc5Basic.getAttribute( "httponly" ) );
				}

				hc4CookieStore.addCookie( hc4Cookie );
			}
			catch( Exception e )
			{
				LOG.warn( "Failed to sync cookie '{}' back to HC4: {}", hc5Cookie.getName(), e.getMessage() );
			}
		}

		// This count is the size of the HC5 store, including any cookies that failed to convert
		// above.
		LOG.debug( "Synced {} cookies from HC5 back to HC4", hc5CookieStore.getCookies().size() );
	}

	/**
	 * Migrates the credentials provider, wrapping an HC4 provider in an HC5 one that looks up
	 * each requested scope in it.
	 */
	private static void migrateCredentialsProvider( HttpContext hc4Context, HttpClientContext hc5Context )
	{
		Object credsProviderObj = hc4Context.getAttribute( HC4_CREDS_PROVIDER );
		if( credsProviderObj == null )
		{
			LOG.debug( "No credentials provider to migrate" );
			return;
		}

		// If it's already an HC5 provider type, pass it through directly.
		if( credsProviderObj instanceof CredentialsProvider )
		{
			hc5Context.setAttribute( HC5_CREDS_PROVIDER, credsProviderObj );
			LOG.debug( "Credentials provider is already HC5 type; passing through" );
			return;
		}

		if( credsProviderObj instanceof org.apache.http.client.CredentialsProvider hc4Provider )
		{
			CredentialsProvider hc5Provider = convertHc4CredentialsProvider( hc4Provider );
			hc5Context.setAttribute( HC5_CREDS_PROVIDER, hc5Provider );
			LOG.debug( "Converted HC4 CredentialsProvider to HC5" );
			return;
		}

		// An unknown type leaves the HC5 context with no credentials provider, so requests go out
		// unauthenticated.
		LOG.warn( "Credentials provider is of unexpected type '{}'; skipping migration",
				credsProviderObj.getClass().getName() );
	}

	/**
	 * Wraps the HC4 credentials provider in an HC5 provider that asks it, for each scope HC5
	 * requests (host, port, realm and scheme), for the credentials it holds for that scope.
	 */
	private static CredentialsProvider convertHc4CredentialsProvider(
			org.apache.http.client.CredentialsProvider hc4Provider )
	{
		return ( authScope, context ) -> {
			org.apache.http.auth.Credentials hc4Creds = hc4Provider.getCredentials(
					new org.apache.http.auth.AuthScope( authScope.getHost(), authScope.getPort(),
							authScope.getRealm(), authScope.getSchemeName() ) );
			// Unsupported credential types give no credentials.
			return hc4Creds == null ? null : convertCredentials( hc4Creds );
		};
	}

	/**
	 * Converts a single HC4 {@link org.apache.http.auth.Credentials} to HC5.
	 */
	private static org.apache.hc.client5.http.auth.Credentials convertCredentials(
			org.apache.http.auth.Credentials hc4Creds )
	{
		// Check NTCredentials first
		if( hc4Creds instanceof org.apache.http.auth.NTCredentials ntCreds )
		{
			// A null password becomes an empty char array because HC5 credentials take a char
			// array.
			String password = ntCreds.getPassword() != null ? ntCreds.getPassword() : "";
			String workstation = ntCreds.getWorkstation();
			if( workstation == null )
			{
				try
				{
					// HC5 NTLM needs a workstation name; the local host name is used, or an empty
					// string if it cannot be resolved.
					workstation = InetAddress.getLocalHost().getHostName();
				}
				catch( UnknownHostException e )
				{
					workstation = "";
				}
			}
			return new org.apache.hc.client5.http.auth.NTCredentials(
					ntCreds.getUserName(), password.toCharArray(), workstation, ntCreds.getDomain() );
		}

		if( hc4Creds instanceof org.apache.http.auth.UsernamePasswordCredentials upCreds )
		{
			String password = upCreds.getPassword() != null ? upCreds.getPassword() : "";
			return new org.apache.hc.client5.http.auth.UsernamePasswordCredentials(
					upCreds.getUserName(), password.toCharArray() );
		}

		// Other credential types are not converted
		LOG.warn( "Unsupported HC4 credential type '{}'; skipping conversion",
				hc4Creds.getClass().getName() );
		return null;
	}
}
