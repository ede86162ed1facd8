// Stand-in for the host application's AbstractSoapUIAction (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.action.support;

public class AbstractSoapUIAction
{
	public AbstractSoapUIAction()
	{
	}
	public AbstractSoapUIAction( String arg0, String arg1 )
	{
	}
	public boolean isEnabled(  ) { return false; }
}
