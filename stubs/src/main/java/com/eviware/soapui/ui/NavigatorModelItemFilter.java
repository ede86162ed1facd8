// Stand-in for the host application's NavigatorModelItemFilter (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.ui;

public class NavigatorModelItemFilter
{
	public NavigatorModelItemFilter()
	{
	}
}
