// Stand-in for the host application's HTTP credentials (Apache HttpClient 4 credentials provider): the
// request's user for any host (NTLM with its domain), and the proxy's user for the proxy host.
package com.eviware.soapui.impl.wsdl.support.http;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.client.BasicCredentialsProvider;

import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.settings.ProxySettings;
import com.welvitro.ready.core.ApplicationEnvironment;

public class HttpCredentialsProvider extends BasicCredentialsProvider
{
	public void setProxyCredentials( String host, String port, String username, String password )
	{
		if( host == null || host.isEmpty() || username == null || username.isEmpty() )
			return;
		int portNumber = port == null || port.isEmpty() ? AuthScope.ANY_PORT : Integer.parseInt( port.trim() );
		setCredentials( new AuthScope( host, portNumber ), new UsernamePasswordCredentials( username, password ) );
	}

	public void loadProxyCredentialsFromSettings()
	{
		Settings settings = ApplicationEnvironment.getProxySettings();
		setProxyCredentials( settings.getString( ProxySettings.HOST, null ), settings.getString( ProxySettings.PORT, null ),
				settings.getString( ProxySettings.USERNAME, null ), settings.getString( ProxySettings.PASSWORD, null ) );
	}

	/** The request's user; the policy "NTLM" uses the domain, "Basic" and "Negotiate" do not. */
	public void setRequestCredentials( String username, String password, String domain, String authPolicy )
	{
		if( username == null || username.isEmpty() )
			return;
		if( "NTLM".equals( authPolicy ) )
			setCredentials( AuthScope.ANY, new NTCredentials( username, password, null, domain ) );
		else
			setCredentials( AuthScope.ANY, new UsernamePasswordCredentials( username, password ) );
	}
}
