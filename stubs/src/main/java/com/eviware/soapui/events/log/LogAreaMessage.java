// Stand-in for the host application's LogAreaMessage (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.events.log;

public class LogAreaMessage
{
	public LogAreaMessage()
	{
	}
	public LogAreaMessage( boolean arg0 )
	{
	}
}
