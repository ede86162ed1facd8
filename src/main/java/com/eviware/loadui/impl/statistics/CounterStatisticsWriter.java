/*
 * Counts increments for one variable. add raises both a running total and a period count.
 * makeEntry reports the total, turns the period count into a rate and then zeroes only the period
 * count.
 */
package com.eviware.loadui.impl.statistics;

import java.util.LinkedHashMap;
import java.util.Map;

import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.util.statistics.store.EntryImpl;

/**
 * Counts what is written (each value is an increment): TOTAL since the run started and PER_SECOND
 * in the period.
 */
public class CounterStatisticsWriter extends AbstractStatisticsWriter
{
	public static final String TYPE = "COUNTER";

	public static final String TOTAL = "TOTAL";
	public static final String PER_SECOND = "PER_SECOND";

	private long total;
	/**
	 * makeEntry resets this to zero for each period, while total is reset only by clear.
	 */
	private long inPeriod;

	public CounterStatisticsWriter( StatisticVariable variable )
	{
		super( variable, values() );
	}

	private static Map<String, Class<? extends Number>> values()
	{
		Map<String, Class<? extends Number>> values = new LinkedHashMap<>();
		values.put( TOTAL, Long.class );
		values.put( PER_SECOND, Double.class );
		return values;
	}

	@Override
	public String getType()
	{
		return TYPE;
	}

	@Override
	protected void add( Number value )
	{
		// longValue drops any fraction, so an increment of 2.7 adds 2.
		total += value.longValue();
		inPeriod += value.longValue();
	}

	@Override
	protected Entry makeEntry( long timestamp, long periodLength )
	{
		Map<String, Number> values = new LinkedHashMap<>();
		values.put( TOTAL, total );
		// For example, 30 increments in a 2000 ms period give 30 * 1000.0 / 2000 = 15.0. An entry
		// is made even when nothing was written in the period.
		values.put( PER_SECOND, inPeriod * 1000.0 / periodLength );
		inPeriod = 0;
		return new EntryImpl( timestamp, values );
	}

	@Override
	protected void clear()
	{
		total = 0;
		inPeriod = 0;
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
			return new CounterStatisticsWriter( variable );
		}
	}
}
