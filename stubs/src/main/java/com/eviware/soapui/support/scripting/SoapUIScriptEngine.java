// Stand-in for the host application's script engine: variables, a script, and running it.
package com.eviware.soapui.support.scripting;

public interface SoapUIScriptEngine
{
	void setVariable( String name, Object value );

	void setScript( String script );

	Object run() throws Exception;
}
