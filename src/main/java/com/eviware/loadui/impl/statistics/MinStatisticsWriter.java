/*
 * Tracks the smallest value added in a period and how many were added; when the period closes,
 * makeEntry turns the smallest into one MIN entry and resets both.
 */
package com.eviware.loadui.impl.statistics;

import java.util.Collections;
import java.util.List;

import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.util.statistics.store.EntryImpl;

/**
 * MIN: the smallest of the values written in each period.
 */
public class MinStatisticsWriter extends AbstractStatisticsWriter
{
	public static final String TYPE = "MIN";

	private int count;
	/**
	 * Starts at the largest finite double, not zero, so all-positive periods come out right:
	 * values 5 and 2 give 2.
	 */
	private double min = Double.MAX_VALUE;

	public MinStatisticsWriter( StatisticVariable variable )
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
		min = Math.min( min, value.doubleValue() );
	}

	@Override
	protected Entry makeEntry( long timestamp, long periodLength )
	{
		// The count, not the running value, marks an empty period, since a written
		// Double.MAX_VALUE equals the start value. An empty period makes no entry.
		if( count == 0 )
			return null;
		Entry entry = new EntryImpl( timestamp, Collections.singletonMap( TYPE, min ) );
		clear();
		return entry;
	}

	/**
	 * Of several sources: the smallest.
	 */
	@Override
	protected Number gather( String statisticName, List<Number> values )
	{
		// An empty list throws NoSuchElementException from getAsDouble.
		return values.stream().mapToDouble( Number::doubleValue ).min().getAsDouble();
	}

	@Override
	protected void clear()
	{
		count = 0;
		min = Double.MAX_VALUE;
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
			return new MinStatisticsWriter( variable );
		}
	}
}
