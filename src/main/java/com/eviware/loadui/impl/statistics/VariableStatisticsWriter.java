package com.eviware.loadui.impl.statistics;

import java.util.Collections;

import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.util.statistics.store.EntryImpl;

/**
 * The VALUE of a variable that is set rather than sampled (e.g. a queue length): the last value
 * written, repeated in each period until another is written.
 */
public class VariableStatisticsWriter extends AbstractStatisticsWriter
{
	public static final String TYPE = "VARIABLE";

	public static final String VALUE = "VALUE";

	/**
	 * null until a value is written after the last clear.
	 */
	private Double value;

	public VariableStatisticsWriter( StatisticVariable variable )
	{
		super( variable, Collections.<String, Class<? extends Number>> singletonMap( VALUE, Double.class ) );
	}

	@Override
	public String getType()
	{
		return TYPE;
	}

	@Override
	protected void add( Number value )
	{
		this.value = value.doubleValue();
	}

	@Override
	protected Entry makeEntry( long timestamp, long periodLength )
	{
		// value is not cleared here, so the same value is sent in each period; before any value is
		// written there is no entry.
		return value == null ? null : new EntryImpl( timestamp, Collections.singletonMap( VALUE, value ) );
	}

	@Override
	protected void clear()
	{
		value = null;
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
			return new VariableStatisticsWriter( variable );
		}
	}
}
