package com.eviware.loadui.impl.statistics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.StatisticsWriterFactory;
import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.util.statistics.StatisticVariableIdentifierImpl;
import com.eviware.loadui.util.statistics.store.EntryImpl;
import com.eviware.loadui.util.statistics.store.TrackDescriptorImpl;

/**
 * Turns the values written to a StatisticVariable into statistics, one Entry per period. Each
 * writer has a track of its own (holder id, variable label and writer type). update() and
 * output() may be called from different threads.
 */
public abstract class AbstractStatisticsWriter
{
	private final StatisticVariable variable;
	private final TrackDescriptorImpl trackDescriptor;
	/**
	 * Start of the period in progress, in milliseconds. It is set when the writer is made, on each
	 * output() and on reset().
	 */
	private long periodStart = System.currentTimeMillis();

	protected AbstractStatisticsWriter( StatisticVariable variable, Map<String, Class<? extends Number>> values )
	{
		this.variable = variable;
		trackDescriptor = new TrackDescriptorImpl( new StatisticVariableIdentifierImpl( variable.getStatisticHolder().getId(),
				variable.getLabel(), getType() ), values, null );
	}

	public abstract String getType();

	/**
	 * Takes in one value, written at the given time; it counts in the period in progress.
	 */
	public final synchronized void update( long timestamp, Number value )
	{
		// Null values are ignored. The timestamp is not looked at; a value counts in the period in
		// progress whenever it arrives.
		if( value == null )
			return;
		add( value );
	}

	/**
	 * The entry of the period that ends now, stamped with the given time, then starts a new
	 * period; null when nothing was written in the period and the writer keeps no running values.
	 */
	public final synchronized Entry output( long now )
	{
		// At least 1 ms, so per-second rates never divide by zero. Two outputs in the same
		// millisecond give a length of 1.
		long periodLength = Math.max( 1, now - periodStart );
		// The next period starts exactly where this one ends, so no value falls between periods.
		periodStart = now;
		return makeEntry( now, periodLength );
	}

	/**
	 * Forgets all values (a new run starts).
	 */
	public final synchronized void reset()
	{
		periodStart = System.currentTimeMillis();
		clear();
	}

	/**
	 * Adds a value to the current period (called with the writer locked).
	 */
	protected abstract void add( Number value );

	/**
	 * Makes the entry of the period just ended and clears the period (called with the writer
	 * locked); periodLength is in milliseconds.
	 */
	protected abstract Entry makeEntry( long timestamp, long periodLength );

	/**
	 * Clears all values, including running ones.
	 */
	protected abstract void clear();

	/**
	 * One entry from the entries of several sources for the same period (the agents' and this
	 * process's), stamped with the given time: each value is gathered by gather().
	 */
	public Entry aggregate( long timestamp, Collection<Entry> entries )
	{
		Map<String, Number> values = new LinkedHashMap<>();
		// A statistic that no entry has is left out rather than written as zero.
		for( String name : getStatisticNames() )
		{
			List<Number> numbers = new ArrayList<>();
			for( Entry entry : entries )
				if( entry.getValue( name ) != null )
					numbers.add( entry.getValue( name ) );
			if( !numbers.isEmpty() )
				values.put( name, gather( name, numbers ) );
		}
		// With no entries, or no values, the entry has no values.
		return new EntryImpl( timestamp, values );
	}

	/**
	 * The value of several sources together: their sum (counts, rates and amounts); writers of times
	 * take their smallest, largest or average.
	 */
	protected Number gather( String statisticName, List<Number> values )
	{
		// Summed as a double, so a Long TOTAL of 5 and 7 gives 12.0.
		return values.stream().mapToDouble( Number::doubleValue ).sum();
	}

	public String getId()
	{
		return trackDescriptor.getId();
	}

	public TrackDescriptorImpl getTrackDescriptor()
	{
		return trackDescriptor;
	}

	public StatisticVariable getStatisticVariable()
	{
		return variable;
	}

	public Set<String> getStatisticNames()
	{
		return trackDescriptor.getValueNames().keySet();
	}

	public Class<? extends Number> getStatisticType( String statisticName )
	{
		return trackDescriptor.getValueNames().get( statisticName );
	}

	/**
	 * Makes the writers of one type; the factories are bound as a set and found by type.
	 */
	public abstract static class Factory implements StatisticsWriterFactory
	{
		public abstract String getType();

		public abstract AbstractStatisticsWriter createStatisticsWriter( StatisticVariable variable );
	}
}
