// Stand-in for the host application's HttpCredentialsProvider (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.support.http;

public class HttpCredentialsProvider
{
	public HttpCredentialsProvider()
	{
	}
	public void setProxyCredentials( String arg0, String arg1, String arg2, String arg3 ) { }
	public void loadProxyCredentialsFromSettings(  ) { }
	public void setRequestCredentials( String arg0, String arg1, String arg2, String arg3 ) { }
}
