// Stand-in for the host application's SoapUIScriptEngine (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.scripting;

public interface SoapUIScriptEngine
{
	default void setVariable( String arg0, Object arg1 ) { }
	default void setScript( String arg0 ) { }
	default void run(  ) { }
}
