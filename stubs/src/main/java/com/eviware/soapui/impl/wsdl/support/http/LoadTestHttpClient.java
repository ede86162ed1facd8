// Stand-in for the host application's LoadTestHttpClient (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.support.http;

public interface LoadTestHttpClient
{
	default org.apache.http.client.methods.CloseableHttpResponse execute( com.eviware.soapui.impl.wsdl.submit.transports.http.ExtendedHttpMethod arg0, Object arg1 ) { return null; }
	default void close(  ) { }
}
