// Stand-in for the host application's ClickBuyProButtonEvent (plain: only the members our code calls, simplest behaviour).
package com.welvitro.analytics.impl.events.editor.loadui;

public class ClickBuyProButtonEvent
{
	public ClickBuyProButtonEvent()
	{
	}
}
