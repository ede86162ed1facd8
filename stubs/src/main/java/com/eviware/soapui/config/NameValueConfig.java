// Stand-in for the host application's NameValueConfig (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.config;

public interface NameValueConfig
{
	default Object getParamName(  ) { return null; }
	default java.lang.String getParamValue(  ) { return null; }
	default void setParamName( String arg0 ) { }
	default void setParamValue( String arg0 ) { }
}
