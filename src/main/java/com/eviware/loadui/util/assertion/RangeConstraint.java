package com.eviware.loadui.util.assertion;

import com.eviware.loadui.api.assertion.Constraint;

/**
 * Met by a value that lies between a minimum and a maximum, both included.
 */
public class RangeConstraint implements Constraint<Number>
{
	private final double min;
	private final double max;

	public RangeConstraint( double min, double max )
	{
		this.min = min;
		this.max = max;
	}

	public double getMin()
	{
		return min;
	}

	public double getMax()
	{
		return max;
	}

	@Override
	public boolean validate( Number value )
	{
		// NaN fails both comparisons, so it is never valid; if min is greater than max, nothing
		// passes.
		return value.doubleValue() >= min && value.doubleValue() <= max;
	}
}
