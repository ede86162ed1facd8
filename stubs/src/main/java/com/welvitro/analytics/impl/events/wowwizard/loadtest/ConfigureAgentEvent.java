// Stand-in for the host application's ConfigureAgentEvent (plain: only the members our code calls, simplest behaviour).
package com.welvitro.analytics.impl.events.wowwizard.loadtest;

public class ConfigureAgentEvent
{
	public ConfigureAgentEvent()
	{
	}
	public ConfigureAgentEvent( boolean arg0, boolean arg1 )
	{
	}
}
