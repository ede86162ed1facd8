// Stand-in for the host application's "Script" load strategy (older load tests; plain fields).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public class ScriptLoadStrategy extends LoadStrategy
{
	private String script;

	public ScriptLoadStrategy()
	{
		super( "Script" );
	}

	public String getScript()
	{
		return script;
	}

	public void setScript( String script )
	{
		this.script = script;
	}

}
