// Stand-in for the host application's session analytics: records nothing and sends nothing.
package com.welvitro.ready.core.analytics;

public class ReadyApiAnalytics
{
	private static final ReadyApiAnalytics instance = new ReadyApiAnalytics();

	public static ReadyApiAnalytics getInstance()
	{
		return instance;
	}

	public void trackSessionStart( String product )
	{
	}

	public void trackSessionStop( String product )
	{
	}
}
