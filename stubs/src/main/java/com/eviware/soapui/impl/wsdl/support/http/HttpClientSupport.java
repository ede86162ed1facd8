// Stand-in for the host application's HttpClientSupport (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.support.http;

public class HttpClientSupport
{
	public static Object getHttpClient(  ) { return null; }
	public static void clearIdleCashedClients(  ) { }
	public static org.apache.http.protocol.HttpContext createEmptyContext(  ) { return null; }
}
