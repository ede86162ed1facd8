package com.eviware.loadui.impl.statistics;

import java.util.LinkedHashMap;
import java.util.Map;

import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.util.statistics.store.EntryImpl;

/**
 * Throughput in the period: TPS counts the values written (one per transaction), BPS adds them up
 * (the bytes of each transaction), both per second.
 */
public class ThroughputStatisticsWriter extends AbstractStatisticsWriter
{
	public static final String TYPE = "THROUGHPUT";

	public static final String TPS = "TPS";
	public static final String BPS = "BPS";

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
		bytes += value.doubleValue();
	}

	@Override
	protected Entry makeEntry( long timestamp, long periodLength )
	{
		Map<String, Number> values = new LinkedHashMap<>();
		values.put( TPS, transactions * 1000.0 / periodLength );
		values.put( BPS, bytes * 1000.0 / periodLength );
		clear();
		return new EntryImpl( timestamp, values );
	}

	@Override
	protected void clear()
	{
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
