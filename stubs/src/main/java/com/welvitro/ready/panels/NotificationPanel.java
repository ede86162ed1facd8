// Stand-in for the host application's NotificationPanel (plain: the members our code calls; set values are kept).
package com.welvitro.ready.panels;

public class NotificationPanel
{
	private String message;
	public NotificationPanel()
	{
	}
	public void setMessage( String arg0 ) { this.message = arg0; }
	public String getMessage() { return message; }
	public void showInfoMessage( String arg0 ) { }
}
