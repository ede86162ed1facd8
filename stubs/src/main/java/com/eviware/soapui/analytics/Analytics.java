// Stand-in for the host application's usage tracking: records nothing and sends nothing.
package com.eviware.soapui.analytics;

public class Analytics
{
	public static void trackAction( Object action, Object... params )
	{
	}
}
