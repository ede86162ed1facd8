// Stand-in for the host application's analytics manager: records nothing and sends nothing.
package com.welvitro.analytics;

public class AnalyticsManager
{
	public enum Category
	{
		ACTION
	}

	public void trackEvent( Object event )
	{
	}
}
