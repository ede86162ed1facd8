/*
 * Counts and sums the values written in each period and turns them into per-second rates when an
 * entry is made. add accumulates, makeEntry scales by the period length and zeroes the period
 * counters, and clear also zeroes the running total. Factory makes one writer per variable for the
 * THROUGHPUT type.
 */
package com.eviware.loadui.impl.statistics;

import java.util.LinkedHashMap;
import java.util.Map;

import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.util.statistics.store.EntryImpl;

/**
 * Throughput in the period: TPS (also named PER_SECOND) counts the values written (one per
 * transaction), BPS adds them up (the bytes of each transaction), both per second; TOTAL counts the
 * transactions since the run started.
 */
public class ThroughputStatisticsWriter extends AbstractStatisticsWriter
{
	public static final String TYPE = "THROUGHPUT";

	public static final String TPS = "TPS";
	public static final String BPS = "BPS";
	public static final String TOTAL = "TOTAL";
	public static final String PER_SECOND = "PER_SECOND";

	private long total;
	private long transactions;
	private double bytes;

	public ThroughputStatisticsWriter( StatisticVariable variable )
	{
		super( variable, values() );
	}

	private static Map<String, Class<? extends Number>> values()
	{
		Map<String, Class<? extends Number>> values = new LinkedHashMap<>();
		values.put( TPS, Double.class );
		values.put( BPS, Double.class );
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
		transactions++ ;
		total++ ;
		bytes += value.doubleValue();
	}

	@Override
	protected Entry makeEntry( long timestamp, long periodLength )
	{
		Map<String, Number> values = new LinkedHashMap<>();
		// Scales the count by 1000 / periodLength (milliseconds): 5 transactions over a 1000 ms
		// period give 5.0, and over 2000 ms give 2.5. PER_SECOND repeats this value.
		values.put( TPS, transactions * 1000.0 / periodLength );
		values.put( BPS, bytes * 1000.0 / periodLength );
		// TOTAL is not reset here, so it keeps growing from period to period until clear runs.
		values.put( TOTAL, total );
		values.put( PER_SECOND, transactions * 1000.0 / periodLength );
		// Only the period counters are zeroed, so the next entry covers just the next period.
		transactions = 0;
		bytes = 0;
		return new EntryImpl( timestamp, values );
	}

	@Override
	protected void clear()
	{
		// Unlike makeEntry, this also zeroes TOTAL, so the count starts afresh.
		total = 0;
		transactions = 0;
		bytes = 0;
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
			return new ThroughputStatisticsWriter( variable );
		}
	}
}
