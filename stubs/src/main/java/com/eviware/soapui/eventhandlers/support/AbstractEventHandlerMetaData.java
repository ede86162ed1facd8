// Stand-in for the host application's AbstractEventHandlerMetaData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.eventhandlers.support;

public class AbstractEventHandlerMetaData
{
	public AbstractEventHandlerMetaData()
	{
	}
	public void addType( String arg0, String[] arg1, String[] arg2 ) { }
	public void invokeHandlers( com.eviware.soapui.model.load.LoadTestModelItem arg0, com.eviware.soapui.support.types.StringToObjectMap arg1, String arg2 ) { }
}
