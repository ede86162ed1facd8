// Stand-in for the host application's response to a request: content, status, time taken and named
// properties.
package com.eviware.soapui.model.iface;

public interface Response
{
	String getContentAsString();

	long getTimeTaken();

	String getProperty( String name );

	void setProperty( String name, String value );
}
