// Stand-in for the host application's SoapUIScriptEngineRegistry (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.scripting;

public class SoapUIScriptEngineRegistry
{
	public static com.eviware.soapui.support.scripting.SoapUIScriptEngine create( com.eviware.soapui.model.load.LoadTestModelItem arg0 ) { return null; }
}
