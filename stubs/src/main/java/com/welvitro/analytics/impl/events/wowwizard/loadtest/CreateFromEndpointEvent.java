// Stand-in for the host application's CreateFromEndpointEvent (plain: only the members our code calls, simplest behaviour).
package com.welvitro.analytics.impl.events.wowwizard.loadtest;

public class CreateFromEndpointEvent
{
	public CreateFromEndpointEvent()
	{
	}
}
