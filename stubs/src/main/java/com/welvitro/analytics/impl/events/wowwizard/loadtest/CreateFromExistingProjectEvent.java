// Stand-in for the host application's CreateFromExistingProjectEvent (plain: only the members our code calls, simplest behaviour).
package com.welvitro.analytics.impl.events.wowwizard.loadtest;

public class CreateFromExistingProjectEvent
{
	public CreateFromExistingProjectEvent()
	{
	}
}
