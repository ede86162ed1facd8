// Stand-in for the host application's response to a request: named properties.
package com.eviware.soapui.model.iface;

public interface Response
{
	void setProperty( String name, String value );
}
