// Stand-in for the host application's PopupMenuListenerAdapter (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.swing;

public class PopupMenuListenerAdapter
{
	public PopupMenuListenerAdapter()
	{
	}
}
