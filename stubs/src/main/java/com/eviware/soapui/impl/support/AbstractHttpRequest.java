// Stand-in for the host application's HTTP request: endpoint, method, content, headers, credentials and
// settings, in fields. The content is empty, not null, when the request has no body.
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
	private String sslKeystore;
	private String authType;
	private String username;
	private String password;
	private String domain;
	private Object sslState;
	private AuthRepository.AuthEntries.AwsSignatureAuthEntry activeAuthProfile;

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
		return sslKeystore;
	}

	public void setSslKeystore( String sslKeystore )
	{
		this.sslKeystore = sslKeystore;
	}

	public StringToStringsMap getRequestHeaders()
	{
		return requestHeaders;
	}

	public String getAuthType()
	{
		return authType;
	}

	public void setAuthType( String authType )
	{
		this.authType = authType;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername( String username )
	{
		this.username = username;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword( String password )
	{
		this.password = password;
	}

	public String getDomain()
	{
		return domain;
	}

	public void setDomain( String domain )
	{
		this.domain = domain;
	}

	/** The peer's SSL identity of the last response. */
	public Object getSslState()
	{
		return sslState;
	}

	public void setSslState( Object sslState )
	{
		this.sslState = sslState;
	}

	public AuthRepository.AuthEntries.AwsSignatureAuthEntry getActiveAuthProfile()
	{
		return activeAuthProfile;
	}

	public void setActiveAuthProfile( AuthRepository.AuthEntries.AwsSignatureAuthEntry activeAuthProfile )
	{
		this.activeAuthProfile = activeAuthProfile;
	}
}
