// Stand-in for the host application's HTTP request: endpoint, method, content, headers and settings, in
// fields. The content is empty, not null, when the request has no body. The project files here give a
// request no credentials, keystore or authorisation profile, so it has none; the SSL state it is told
// is not kept (nothing here shows it).
package com.eviware.soapui.impl.support;

import com.eviware.soapui.impl.AuthRepository;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.support.AbstractModelItem;
import com.eviware.soapui.support.types.StringToStringsMap;

public class AbstractHttpRequest<T> extends AbstractModelItem implements AbstractHttpRequestInterface
{
	private final StringToStringsMap requestHeaders = new StringToStringsMap();
	private String endpoint;
	private String method = "GET";
	private String requestContent = "";

	public AbstractHttpRequest( String name, ModelItem parent )
	{
		super( name, parent );
	}

	public String getEndpoint()
	{
		return endpoint;
	}

	public void setEndpoint( String endpoint )
	{
		this.endpoint = endpoint;
	}

	public String getMethod()
	{
		return method;
	}

	public void setMethod( String method )
	{
		this.method = method;
	}

	public String getRequestContent()
	{
		return requestContent;
	}

	public void setRequestContent( String requestContent )
	{
		this.requestContent = requestContent == null ? "" : requestContent;
	}

	public String getSslKeystore()
	{
		return null;
	}

	public StringToStringsMap getRequestHeaders()
	{
		return requestHeaders;
	}

	public String getAuthType()
	{
		return null;
	}

	public String getUsername()
	{
		return null;
	}

	public String getPassword()
	{
		return null;
	}

	public String getDomain()
	{
		return null;
	}

	public void setSslState( Object sslState )
	{
	}

	public AuthRepository.AuthEntries.AwsSignatureAuthEntry getActiveAuthProfile()
	{
		return null;
	}
}
