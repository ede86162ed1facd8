package com.eviware.loadui.api.statistics;

/**
 * How a StatisticsProvider presents its data in a report.
 */
public enum StatisticsProviderType
{
	/**
	 * Each value tells which StatisticsProvider sub-interface a provider implements.
	 */
	CHART, TABLE
}
