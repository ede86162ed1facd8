// Stand-in for the host application's StringToStringMap (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.types;

public class StringToStringMap
{
	public StringToStringMap()
	{
	}
	public java.util.List<java.lang.String> keySet(  ) { return null; }
	public Object get( String arg0 ) { return null; }
}
