// Stand-in for the host application's analytics entry point: its manager records nothing and sends nothing.
package com.welvitro.analytics;

public class Analytics
{
	private static final AnalyticsManager manager = new AnalyticsManager();

	public static AnalyticsManager getAnalyticsManager()
	{
		return manager;
	}
}
