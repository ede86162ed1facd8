package com.eviware.loadui.api.statistics;

import java.util.List;

import com.eviware.loadui.api.statistics.store.Execution;

/**
 * A named statistic (e.g. AVERAGE) of one source of a StatisticVariable, readable live or from a
 * stored Execution.
 */
public interface Statistic<T extends Number>
{
	/**
	 * The statistic name, e.g. AVERAGE, one of the variable's getStatisticNames().
	 */
	public String getLabel();

	/**
	 * The source whose track this statistic reads, one of the variable's getSources().
	 */
	public String getSource();

	/**
	 * The variable this statistic belongs to.
	 */
	public StatisticVariable getStatisticVariable();

	/**
	 * The latest value.
	 */
	public T getValue();

	/**
	 * The points between start and end (milliseconds) of the given execution, at the given
	 * interpolation level (0 = raw data).
	 */
	public Iterable<DataPoint<T>> getPeriod( long start, long end, int interpolationLevel, Execution execution );

	/**
	 * The same points as getPeriod, as a list. The element type is left to the caller, which may
	 * read the points with or without their number type (DataPoint<T> or raw DataPoint).
	 */
	@SuppressWarnings( "rawtypes" )
	public <D extends DataPoint> List<D> getPeriodList( long start, long end, int interpolationLevel, Execution execution );

	/**
	 * Identifies a statistic by labels rather than by object.
	 */
	public interface Descriptor
	{
		/**
		 * Together the three labels pick one statistic, like getStatistic(statisticName, source)
		 * on the named variable.
		 */
		public String getStatisticVariableLabel();

		public String getStatisticLabel();

		public String getSource();
	}
}
