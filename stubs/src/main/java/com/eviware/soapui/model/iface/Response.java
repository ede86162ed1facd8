// Stand-in for the host application's Response (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.iface;

public interface Response
{
	default void setProperty( String arg0, Object arg1 ) { }
}
