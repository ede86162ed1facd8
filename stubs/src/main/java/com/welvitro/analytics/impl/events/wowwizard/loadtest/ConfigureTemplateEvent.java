// Stand-in for the host application's ConfigureTemplateEvent (plain: only the members our code calls, simplest behaviour).
package com.welvitro.analytics.impl.events.wowwizard.loadtest;

public class ConfigureTemplateEvent
{
	public ConfigureTemplateEvent()
	{
	}
	public ConfigureTemplateEvent( boolean arg0, int arg1, boolean arg2, boolean arg3, boolean arg4, boolean arg5 )
	{
	}
}
