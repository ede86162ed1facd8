// Stand-in for the host application's DefaultPropertyExpansionContext (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.propertyexpansion;

public class DefaultPropertyExpansionContext
{
	public DefaultPropertyExpansionContext()
	{
	}
	public DefaultPropertyExpansionContext( com.eviware.soapui.model.load.LoadTestModelItem arg0 )
	{
	}
	public void putAll( com.eviware.soapui.support.types.StringToObjectMap arg0 ) { }
}
