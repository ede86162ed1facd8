// Stand-in for the host application's HttpClientRequestTransport (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.submit.transports.http;

public class HttpClientRequestTransport
{
	public org.apache.http.HttpResponse submitRequest( com.eviware.soapui.impl.wsdl.submit.transports.http.ExtendedHttpMethod arg0, Object arg1 ) { return null; }
	public com.eviware.soapui.impl.wsdl.submit.transports.http.ExtendedHttpMethod createHttpMethod( com.eviware.soapui.impl.support.AbstractHttpRequestInterface arg0 ) { return null; }
	public void filterRequest( com.eviware.soapui.model.iface.SubmitContext arg0, com.eviware.soapui.impl.support.AbstractHttpRequestInterface arg1 ) { }
	public Object getFilters(  ) { return null; }
	public void createDefaultResponse( com.eviware.soapui.model.iface.SubmitContext arg0, com.eviware.soapui.impl.support.AbstractHttpRequestInterface arg1, com.eviware.soapui.impl.wsdl.submit.transports.http.ExtendedHttpMethod arg2 ) { }
}
