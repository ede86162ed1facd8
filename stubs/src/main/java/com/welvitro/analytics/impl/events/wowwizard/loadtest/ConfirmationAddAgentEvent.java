// Stand-in for the host application's ConfirmationAddAgentEvent (plain: only the members our code calls, simplest behaviour).
package com.welvitro.analytics.impl.events.wowwizard.loadtest;

public class ConfirmationAddAgentEvent
{
	public ConfirmationAddAgentEvent()
	{
	}
}
