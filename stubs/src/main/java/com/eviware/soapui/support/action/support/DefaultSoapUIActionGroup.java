// Stand-in for the host application's DefaultSoapUIActionGroup (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.action.support;

public class DefaultSoapUIActionGroup
{
	public DefaultSoapUIActionGroup()
	{
	}
	public DefaultSoapUIActionGroup( String arg0, String arg1 )
	{
	}
	public java.lang.String getId(  ) { return null; }
}
