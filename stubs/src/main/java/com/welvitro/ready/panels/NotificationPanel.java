// Stand-in for the host application's NotificationPanel (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.panels;

public class NotificationPanel
{
	public NotificationPanel()
	{
	}
	public void setMessage( String arg0 ) { }
	public void showInfoMessage( String arg0 ) { }
}
