// Stand-in for the host application's context of one request submission: named values.
package com.eviware.soapui.model.iface;

public interface SubmitContext
{
	Object getProperty( String name );

	void setProperty( String name, Object value );

	Object removeProperty( String name );

	boolean hasProperty( String name );
}
