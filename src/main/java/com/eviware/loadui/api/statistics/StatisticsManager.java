package com.eviware.loadui.api.statistics;

/**
 * Keeps the StatisticHolders whose variables are recorded.
 */
public interface StatisticsManager
{
	/**
	 * Registered holders have their variables recorded; deregister to stop.
	 */
	public void registerStatisticHolder( StatisticHolder statisticHolder );

	public void deregisterStatisticHolder( StatisticHolder statisticHolder );
}
