// Stand-in for the host application's ReadyApiException (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.core.exception;

public class ReadyApiException extends Exception
{
	public ReadyApiException() { }
	public ReadyApiException( String message ) { super( message ); }
}
