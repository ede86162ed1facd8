// Stand-in for the host application's LoadScenarioListUpdateNotification (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.events.notify.scenario;

public class LoadScenarioListUpdateNotification
{
	public LoadScenarioListUpdateNotification()
	{
	}
	public LoadScenarioListUpdateNotification( String arg0 )
	{
	}
}
