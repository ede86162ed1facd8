// Stand-in for the host application's MessageWithActionsPanel (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.ui;

public class MessageWithActionsPanel
{
	public MessageWithActionsPanel()
	{
	}
	public MessageWithActionsPanel( String arg0, Object arg1, String arg2 )
	{
	}
}
