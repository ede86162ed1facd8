// Stand-in for the host application's LoadTestHttpClientConfig (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.support.http;

public class LoadTestHttpClientConfig
{
	public int maxTotalConnections;
	public int defaultMaxPerRoute;
	public Object sslContext;
	public int socketTimeoutMs;
	public static com.eviware.soapui.impl.wsdl.support.http.LoadTestHttpClientConfig from( HttpClientSupport.SoapUIHttpClient arg0, com.eviware.soapui.model.settings.Settings arg1 ) { return null; }
}
