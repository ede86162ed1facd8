/*
 * Sums and counts the values added in a period; when the period closes, makeEntry turns them into
 * one AVERAGE entry, sum divided by count, and resets both for the next period.
 */
package com.eviware.loadui.impl.statistics;

import java.util.Collections;
import java.util.List;

import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.util.statistics.store.EntryImpl;

/**
 * AVERAGE: the average of the values written in each period.
 */
public class AvgStatisticsWriter extends AbstractStatisticsWriter
{
	public static final String TYPE = "AVERAGE";

	private int count;
	private double sum;

	public AvgStatisticsWriter( StatisticVariable variable )
	{
		super( variable, Collections.<String, Class<? extends Number>> singletonMap( TYPE, Double.class ) );
		clear();
	}

	@Override
	public String getType()
	{
		return TYPE;
	}

	@Override
	protected void add( Number value )
	{
		count++ ;
		sum += value.doubleValue();
	}

	@Override
	protected Entry makeEntry( long timestamp, long periodLength )
	{
		// An empty period makes no entry, so the division below never meets a zero count.
		if( count == 0 )
			return null;
		// E.g. values 2, 4 and 9 give 15 / 3 = 5.0.
		Entry entry = new EntryImpl( timestamp, Collections.singletonMap( TYPE, sum / count ) );
		clear();
		return entry;
	}

	/**
	 * Of several sources: the average of their averages.
	 */
	@Override
	protected Number gather( String statisticName, List<Number> values )
	{
		// Unweighted: source averages 2 and 10 give 6 even if the second source saw far more
		// values. An empty list throws NoSuchElementException from getAsDouble.
		return values.stream().mapToDouble( Number::doubleValue ).average().getAsDouble();
	}

	@Override
	protected void clear()
	{
		count = 0;
		sum = 0;
	}

	public static class Factory extends AbstractStatisticsWriter.Factory
	{
		@Override
		public String getType()
		{
			return TYPE;
		}

		@Override
		public AbstractStatisticsWriter createStatisticsWriter( StatisticVariable variable )
		{
			return new AvgStatisticsWriter( variable );
		}
	}
}
