// Stand-in for the host application's response to a request: time taken and named properties.
package com.eviware.soapui.model.iface;

public interface Response
{
	long getTimeTaken();

	String getProperty( String name );

	void setProperty( String name, String value );
}
