// Stand-in for the host application's JsonPathFacade (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support;

public class JsonPathFacade
{
	public JsonPathFacade()
	{
	}
	public JsonPathFacade( String arg0 )
	{
	}
	public Object getJSON(  ) { return null; }
}
