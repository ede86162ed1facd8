// Stand-in for the host application's LoadUITestCreatedNotification (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.events.loadui;

public class LoadUITestCreatedNotification
{
	public LoadUITestCreatedNotification()
	{
	}
	public LoadUITestCreatedNotification( com.eviware.soapui.model.load.LoadTestModelItem arg0 )
	{
	}
}
