// Stand-in for the host application's FailureDocument (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.junit;

public interface FailureDocument
{
	public interface Failure
	{
		default void setMessage( String arg0 ) { }
		default void setType( String arg0 ) { }
		default void setStringValue( String arg0 ) { }
	}
}
