// Stand-in for the host application's StringToObjectMap (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.types;

public class StringToObjectMap
{
	public StringToObjectMap()
	{
	}
	public StringToObjectMap( com.eviware.soapui.support.types.StringToObjectMap arg0 )
	{
	}
	public java.util.List entrySet(  ) { return null; }
	public void put( String arg0, Object arg1 ) { }
	public java.lang.Object isEmpty(  ) { return null; }
	public java.lang.Object get( String arg0 ) { return null; }
}
