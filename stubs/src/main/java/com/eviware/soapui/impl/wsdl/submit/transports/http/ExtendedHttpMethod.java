// Stand-in for the host application's ExtendedHttpMethod (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.submit.transports.http;

public interface ExtendedHttpMethod
{
	default java.net.URI getURI(  ) { return null; }
	default void afterWriteRequest(  ) { }
	default void setHttpResponse( Object arg0 ) { }
	default void initStartTime(  ) { }
	default com.eviware.soapui.impl.wsdl.submit.transports.http.support.metrics.SoapUIMetrics getMetrics(  ) { return null; }
	default void setFailed( Throwable arg0 ) { }
	default void afterReadResponse( Object arg0 ) { }
	default Object getMethod(  ) { return null; }
	default java.util.List getAllHeaders(  ) { return null; }
	default Object getHttpResponse(  ) { return null; }
	default Object getRequestLine(  ) { return null; }
	default Object getResponseCharSet(  ) { return null; }
	default Object getResponseBody(  ) { return null; }
	default Object getResponseBodyAsString(  ) { return null; }
}
