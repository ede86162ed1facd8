// Stand-in for the host application's ClickStartTrialButtonEvent (plain: only the members our code calls, simplest behaviour).
package com.welvitro.analytics.impl.events.editor.loadui;

public class ClickStartTrialButtonEvent
{
	public ClickStartTrialButtonEvent()
	{
	}
}
