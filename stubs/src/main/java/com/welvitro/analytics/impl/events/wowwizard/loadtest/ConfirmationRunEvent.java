// Stand-in for the host application's ConfirmationRunEvent (plain: only the members our code calls, simplest behaviour).
package com.welvitro.analytics.impl.events.wowwizard.loadtest;

public class ConfirmationRunEvent
{
	public ConfirmationRunEvent()
	{
	}
}
