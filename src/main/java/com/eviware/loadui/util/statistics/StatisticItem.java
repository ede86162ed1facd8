package com.eviware.loadui.util.statistics;

import com.eviware.loadui.api.statistics.StatisticHolder;

/**
 * A statistic picked for a chart: variable, statistic and source of a holder, with an optional
 * parameter of the picker's own (e.g. the name of a monitored server).
 */
public class StatisticItem
{
	private final String variableName;
	private final String statisticName;
	private final String sourceName;
	private final StatisticHolder statisticHolder;
	/**
	 * param is never read here; its meaning belongs to whoever picked the item.
	 */
	private final Object param;

	/**
	 * Same as the five-argument form with a null param.
	 */
	public StatisticItem( String variableName, String statisticName, String sourceName, StatisticHolder statisticHolder )
	{
		this( variableName, statisticName, sourceName, statisticHolder, null );
	}

	public StatisticItem( String variableName, String statisticName, String sourceName, StatisticHolder statisticHolder,
			Object param )
	{
		this.variableName = variableName;
		this.statisticName = statisticName;
		this.sourceName = sourceName;
		this.statisticHolder = statisticHolder;
		this.param = param;
	}

	/**
	 * There is no equals or hashCode, so two items with the same names stay distinct in
	 * collections.
	 */
	public String getVariableName()
	{
		return variableName;
	}

	public String getStatisticName()
	{
		return statisticName;
	}

	public String getSourceName()
	{
		return sourceName;
	}

	public StatisticHolder getStatisticHolder()
	{
		return statisticHolder;
	}

	public Object getParam()
	{
		return param;
	}
}
