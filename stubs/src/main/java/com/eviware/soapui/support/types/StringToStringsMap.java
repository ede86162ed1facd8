// Stand-in for the host application's StringToStringsMap (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.types;

public class StringToStringsMap
{
	public StringToStringsMap()
	{
	}
	public java.util.List<java.lang.String> getKeys(  ) { return null; }
	public java.util.List<java.lang.String> get( String arg0 ) { return null; }
	public void put( String arg0, String arg1 ) { }
}
