package com.eviware.loadui.api.statistics.model.chart.line;

import com.eviware.loadui.api.statistics.Statistic;

/**
 * A Segment that draws one Statistic; the statistic is null until it is available.
 */
public interface LineSegment<T extends Number> extends Segment<T>
{
	/**
	 * May be null until the statistic is available; check before use.
	 */
	public Statistic<T> getStatistic();
}
