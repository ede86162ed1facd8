// Stand-in for the host application's saved test step: type and name, and for an HTTP request step
// ("httprequest") its method, endpoint, headers and body, or the file its body is read from (plain fields,
// no schema).
package com.eviware.soapui.config;

import com.eviware.soapui.support.types.StringToStringsMap;

public class TestStepConfig
{
	private String type;
	private String name;
	private String method;
	private String endpoint;
	private String requestContent;
	private String contentFile;
	private final StringToStringsMap headers = new StringToStringsMap();

	public String getType()
	{
		return type;
	}

	public void setType( String type )
	{
		this.type = type;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public String getMethod()
	{
		return method;
	}

	public void setMethod( String method )
	{
		this.method = method;
	}

	public String getEndpoint()
	{
		return endpoint;
	}

	public void setEndpoint( String endpoint )
	{
		this.endpoint = endpoint;
	}

	public String getRequestContent()
	{
		return requestContent;
	}

	public void setRequestContent( String requestContent )
	{
		this.requestContent = requestContent;
	}

	public String getContentFile()
	{
		return contentFile;
	}

	public void setContentFile( String contentFile )
	{
		this.contentFile = contentFile;
	}

	public StringToStringsMap getHeaders()
	{
		return headers;
	}
}
