// Stand-in for the host application's StringList (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.types;

public class StringList
{
	public StringList()
	{
	}
	public StringList( String arg0 )
	{
	}
	public void add( Object arg0 ) { }
	public Object toStringArray(  ) { return null; }
	public void clear(  ) { }
}
