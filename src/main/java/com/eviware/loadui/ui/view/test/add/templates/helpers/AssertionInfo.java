package com.eviware.loadui.ui.view.test.add.templates.helpers;

import com.eviware.loadui.util.statistics.StatisticUtils;

/**
 * One SLA of the template wizard: a statistic and the range its values must stay in.
 */
public class AssertionInfo
{
	private final StatisticUtils.StatisticType type;
	/**
	 * Both bounds are stored as given and become the assertion's RangeConstraint unchanged.
	 */
	private final double minValue;
	private final double maxValue;

	public AssertionInfo( StatisticUtils.StatisticType type, double minValue, double maxValue )
	{
		this.type = type;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public StatisticUtils.StatisticType getType()
	{
		return type;
	}

	public double getMinValue()
	{
		return minValue;
	}

	public double getMaxValue()
	{
		return maxValue;
	}
}
