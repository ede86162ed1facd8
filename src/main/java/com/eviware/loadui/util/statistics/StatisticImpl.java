/*
 * Reads one named value out of the entries of a track in the statistics store. getValue takes the
 * manager's current execution, finds the track by trackId and reads the last entry for the source.
 * getPeriodList instead reads a time range from the execution the caller passes in. Both run each
 * raw number through convert to get type T. If the track, the entry or the value is missing,
 * getValue returns null and getPeriodList returns an empty list.
 */
package com.eviware.loadui.util.statistics;

import java.util.ArrayList;
import java.util.List;

import com.eviware.loadui.api.statistics.DataPoint;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.api.statistics.store.Track;

/**
 * One statistic of a track, read from the store: the latest value from the Execution being
 * recorded (or the last one), a period from any stored Execution.
 */
public class StatisticImpl<T extends Number> implements Statistic<T>
{
	private final ExecutionManager executionManager;
	private final String trackId;
	private final StatisticVariable variable;
	private final String name;
	private final String source;
	private final Class<T> type;

	public StatisticImpl( ExecutionManager executionManager, String trackId, StatisticVariable variable, String name,
			String source, Class<T> type )
	{
		this.executionManager = executionManager;
		this.trackId = trackId;
		this.variable = variable;
		this.name = name;
		this.source = source;
		this.type = type;
	}

	@Override
	public String getLabel()
	{
		return name;
	}

	@Override
	public String getSource()
	{
		return source;
	}

	@Override
	public StatisticVariable getStatisticVariable()
	{
		return variable;
	}

	public Class<T> getType()
	{
		return type;
	}

	/**
	 * The latest value, or null when none has been stored.
	 */
	@Override
	public T getValue()
	{
		// A null manager or a null current execution gives a null track, and that leads to a null
		// result below.
		Track track = getTrack( executionManager == null ? null : executionManager.getCurrentExecution() );
		if( track == null )
			return null;
		Entry entry = track.getLastEntry( source, 0 );
		// If the entry has no value under this name, convert receives null and returns null.
		return entry == null ? null : convert( entry.getValue( name ) );
	}

	@Override
	public Iterable<DataPoint<T>> getPeriod( long start, long end, int interpolationLevel, Execution execution )
	{
		// Shares its work with getPeriodList, so both methods return exactly the same points.
		return getPeriodList( start, end, interpolationLevel, execution );
	}

	@Override
	@SuppressWarnings( { "rawtypes", "unchecked" } )
	public <D extends DataPoint> List<D> getPeriodList( long start, long end, int interpolationLevel, Execution execution )
	{
		// A new list is built on each call, and the caller may change it.
		List<D> points = new ArrayList<>();
		Track track = getTrack( execution );
		if( track == null )
			return points;
		for( Entry entry : track.getRange( source, start, end, interpolationLevel ) )
		{
			T value = convert( entry.getValue( name ) );
			// Entries that lack this value are skipped rather than stored as zero. The list can
			// therefore be shorter than the number of entries in the range.
			if( value != null )
				points.add( ( D )new DataPointImpl<T>( entry.getTimestamp(), value ) );
		}
		return points;
	}

	private Track getTrack( Execution execution )
	{
		return execution == null ? null : execution.getTrack( trackId );
	}

	@SuppressWarnings( "unchecked" )
	private T convert( Number value )
	{
		// No conversion happens when the value is null, when no type was given, or when the value
		// already has the right type. For example, an Integer value with type Integer is returned
		// as the same object.
		if( value == null || type == null || type.isInstance( value ) )
			return ( T )value;
		// Conversion can narrow the value. For example, a Double 2.7 with type Long becomes 2,
		// because longValue drops the fraction.
		if( type == Long.class )
			return ( T )Long.valueOf( value.longValue() );
		if( type == Integer.class )
			return ( T )Integer.valueOf( value.intValue() );
		if( type == Float.class )
			return ( T )Float.valueOf( value.floatValue() );
		// Any type other than Long, Integer or Float gets the value as a Double.
		return ( T )Double.valueOf( value.doubleValue() );
	}

	@Override
	public String toString()
	{
		// For example, variable "Time Taken", statistic "AVERAGE" and source "main" give "Time
		// Taken:AVERAGE:main".
		return variable.getLabel() + ":" + name + ":" + source;
	}

	/**
	 * A fixed timestamp and value pair, built only for the points that getPeriodList returns.
	 */
	private static class DataPointImpl<T extends Number> implements DataPoint<T>
	{
		private final long timestamp;
		private final T value;

		private DataPointImpl( long timestamp, T value )
		{
			this.timestamp = timestamp;
			this.value = value;
		}

		@Override
		public long getTimestamp()
		{
			return timestamp;
		}

		@Override
		public T getValue()
		{
			return value;
		}
	}
}
