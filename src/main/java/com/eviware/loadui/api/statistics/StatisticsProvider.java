package com.eviware.loadui.api.statistics;

/**
 * Gives statistics to a report; the type tells which sub-interface it implements.
 */
public interface StatisticsProvider
{
	/**
	 * TABLE means the provider is a TableStatisticsProvider.
	 */
	public StatisticsProviderType getStatisticsProviderType();
}
