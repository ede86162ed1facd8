// Stand-in for the host application's ScriptException (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.scripting;

public class ScriptException extends Exception
{
	public ScriptException() { }
	public ScriptException( String message ) { super( message ); }
	public ScriptException( String message, Throwable cause ) { super( message, cause ); }
	public ScriptException( Throwable cause ) { super( cause ); }
}
