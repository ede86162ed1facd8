// Stand-in for the host application's RestRequest (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.rest;

public interface RestRequest
{
	default Object getResource(  ) { return null; }
	default void setPropertyValue( Object arg0, Object arg1 ) { }
}
