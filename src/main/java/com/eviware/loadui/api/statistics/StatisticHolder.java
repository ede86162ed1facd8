package com.eviware.loadui.api.statistics;

import java.util.Collection;

/**
 * Something that owns StatisticVariables (a component, scene, project or monitor).
 */
public interface StatisticHolder
{
	/**
	 * Name of the event fired when the set of StatisticVariables changes.
	 */
	public static final String STATISTIC_VARIABLES = StatisticHolder.class.getName() + "@statisticVariables";

	public String getId();

	public String getLabel();

	/**
	 * The variable of that name among getStatisticVariables().
	 */
	public StatisticVariable getStatisticVariable( String statisticVariableName );

	/**
	 * Changes to this set fire STATISTIC_VARIABLES.
	 */
	public Collection<? extends StatisticVariable> getStatisticVariables();
}
