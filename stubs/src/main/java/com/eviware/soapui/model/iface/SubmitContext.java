// Stand-in for the host application's SubmitContext (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.iface;

public interface SubmitContext
{
	default void setProperty( String arg0, Object arg1 ) { }
	default void removeProperty( String arg0 ) { }
	default org.apache.http.client.methods.HttpRequestBase getProperty( String arg0 ) { return null; }
	default boolean hasProperty( String arg0 ) { return false; }
}
