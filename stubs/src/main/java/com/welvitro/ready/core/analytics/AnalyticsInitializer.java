// Stand-in for the host application's analytics start-up: records nothing and sends nothing.
package com.welvitro.ready.core.analytics;

public class AnalyticsInitializer
{
}
