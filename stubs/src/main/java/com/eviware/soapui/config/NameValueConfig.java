// Stand-in for the host application's saved configuration of one named value (plain fields, no schema).
package com.eviware.soapui.config;

public class NameValueConfig
{
	private String paramName;
	private String paramValue;

	public String getParamName()
	{
		return paramName;
	}

	public void setParamName( String paramName )
	{
		this.paramName = paramName;
	}

	public String getParamValue()
	{
		return paramValue;
	}

	public void setParamValue( String paramValue )
	{
		this.paramValue = paramValue;
	}

	/** A deep copy. */
	public NameValueConfig copy()
	{
		NameValueConfig copy = new NameValueConfig();
		copy.paramName = paramName;
		copy.paramValue = paramValue;
		return copy;
	}
}
