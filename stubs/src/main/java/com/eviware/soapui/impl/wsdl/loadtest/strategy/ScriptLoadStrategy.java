// Stand-in for the host application's ScriptLoadStrategy (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public interface ScriptLoadStrategy
{
	default Object getScript(  ) { return null; }
}
