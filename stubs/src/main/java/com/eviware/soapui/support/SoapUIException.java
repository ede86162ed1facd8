// Stand-in for the host application's SoapUIException (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support;

public class SoapUIException extends Exception
{
	public SoapUIException() { }
	public SoapUIException( String message, Throwable cause ) { super( message, cause ); }
}
