// Stand-in for the host application's AnalyticsInitializer (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.core.analytics;

public interface AnalyticsInitializer
{
}
