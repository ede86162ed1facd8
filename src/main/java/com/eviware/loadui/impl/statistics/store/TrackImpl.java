/*
 * Reads one track of a stored execution through ExecutionImpl.query, which takes a SQL constant, a
 * lambda that binds the statement parameters and a lambda that maps the result set. getRange folds
 * rows into entries: consecutive rows with the same sequence number form one entry, one row per
 * value name. getLastEntry prefers the entry cached by setLastEntry, and otherwise looks up the
 * latest timestamp and reads that instant. Values are converted to the number types of the
 * descriptor, and formatValueNames and parseValueNames turn such a name-to-type map into text and
 * back.
 */
package com.eviware.loadui.impl.statistics.store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.api.statistics.store.Track;
import com.eviware.loadui.api.statistics.store.TrackDescriptor;
import com.eviware.loadui.util.statistics.store.EntryImpl;

/**
 * The entries of one track in one stored Execution, per source. Values come back in the number
 * types of the track's descriptor.
 */
public class TrackImpl implements Track
{
	private final ExecutionImpl execution;
	private final TrackDescriptor trackDescriptor;
	/**
	 * The latest entry per source, filled by setLastEntry; while one is present, getLastEntry
	 * returns it and runs no query.
	 */
	private final Map<String, Entry> lastEntries = new ConcurrentHashMap<>();

	TrackImpl( ExecutionImpl execution, TrackDescriptor trackDescriptor )
	{
		this.execution = execution;
		this.trackDescriptor = trackDescriptor;
	}

	@Override
	public String getId()
	{
		return trackDescriptor.getId();
	}

	@Override
	public TrackDescriptor getTrackDescriptor()
	{
		return trackDescriptor;
	}

	/**
	 * The latest entry of the source, or null when there is none. Stored entries are raw, so all
	 * interpolation levels read the same data.
	 */
	@Override
	public Entry getLastEntry( final String source, int interpolationLevel )
	{
		Entry last = lastEntries.get( source );
		if( last != null )
			return last;
		// The mapper gives null both when there is no row and when the timestamp column is SQL
		// NULL, and either case makes getLastEntry return null.
		Long timestamp = execution.query( ExecutionImpl.SELECT_LAST_TS, statement -> {
			statement.setString( 1, getId() );
			statement.setString( 2, source );
		}, result -> {
			if( !result.next() )
				return null;
			long ts = result.getLong( 1 );
			return result.wasNull() ? null : ts;
		} );
		if( timestamp == null )
			return null;
		// Reads the single instant [ts, ts]; if several entries share that timestamp, the last one
		// in result order is returned.
		List<Entry> entries = getRange( source, timestamp, timestamp, interpolationLevel );
		return entries.isEmpty() ? null : entries.get( entries.size() - 1 );
	}

	/**
	 * The entries of the source with timestamps from start to end (both included), oldest first.
	 */
	@Override
	public List<Entry> getRange( final String source, final long startTime, final long endTime, int interpolationLevel )
	{
		return execution.query( ExecutionImpl.SELECT_RANGE, statement -> {
			statement.setString( 1, getId() );
			statement.setString( 2, source );
			statement.setLong( 3, startTime );
			statement.setLong( 4, endTime );
		}, result -> {
			List<Entry> entries = new ArrayList<Entry>();
			// -1 marks that no row has been read yet, so the first row never closes an entry.
			long currentSeq = -1;
			long currentTs = 0;
			Map<String, Number> values = new LinkedHashMap<>();
			while( result.next() )
			{
				long seq = result.getLong( 1 );
				// A new seq means the previous entry is complete, so rows must arrive grouped by
				// sequence. Example: rows (7, 100, a, 1.0), (7, 100, b, 2.0), (8, 150, a, 3.0)
				// give an entry at 100 with {a, b} and one at 150 with {a}.
				if( seq != currentSeq && currentSeq != -1 )
				{
					entries.add( new EntryImpl( currentTs, typed( values ) ) );
					values = new LinkedHashMap<>();
				}
				currentSeq = seq;
				// Every row of an entry overwrites the timestamp, so the entry takes the last
				// row's value.
				currentTs = result.getLong( 2 );
				// Values are read as double here and only get their descriptor types in typed.
				values.put( result.getString( 3 ), result.getDouble( 4 ) );
			}
			// The final group has no following row to close it, so it is added here; an empty
			// result gives an empty list.
			if( currentSeq != -1 )
				entries.add( new EntryImpl( currentTs, typed( values ) ) );
			return entries;
		} );
	}

	/**
	 * The sources that wrote to this track.
	 */
	public List<String> getSources()
	{
		return execution.query( ExecutionImpl.SELECT_SOURCES, statement -> statement.setString( 1, getId() ), result -> {
			List<String> sources = new ArrayList<String>();
			while( result.next() )
				sources.add( result.getString( 1 ) );
			return sources;
		} );
	}

	void setLastEntry( String source, Entry entry )
	{
		lastEntries.put( source, entry );
	}

	/**
	 * Copies an Entry's values in getNames order and converts them the same way as stored rows.
	 */
	Map<String, Number> typed( Entry entry )
	{
		Map<String, Number> values = new LinkedHashMap<>();
		for( String name : entry.getNames() )
			values.put( name, entry.getValue( name ) );
		return typed( values );
	}

	private Map<String, Number> typed( Map<String, Number> values )
	{
		Map<String, Number> result = new LinkedHashMap<>();
		for( Map.Entry<String, Number> value : values.entrySet() )
		{
			// A name missing from the descriptor gives a null type, and convert then returns the
			// value as it is.
			Class<? extends Number> type = trackDescriptor.getValueNames().get( value.getKey() );
			result.put( value.getKey(), convert( value.getValue(), type ) );
		}
		return result;
	}

	static Number convert( Number value, Class<? extends Number> type )
	{
		// A value that already has the target type comes back unchanged. Example: Double 2.7 to
		// Long gives 2, since longValue truncates; a target such as Short, which is not listed,
		// gives a Double.
		if( value == null || type == null || type.isInstance( value ) )
			return value;
		if( type == Long.class )
			return value.longValue();
		if( type == Integer.class )
			return value.intValue();
		if( type == Float.class )
			return value.floatValue();
		return value.doubleValue();
	}

	/**
	 * "name=Type;name=Type" with the simple names of the number classes.
	 */
	static String formatValueNames( Map<String, Class<? extends Number>> valueNames )
	{
		StringBuilder text = new StringBuilder();
		for( Map.Entry<String, Class<? extends Number>> entry : valueNames.entrySet() )
		{
			if( text.length() > 0 )
				text.append( ';' );
			// Example: {latency=Long, avg=Double} gives "latency=Long;avg=Double", which
			// parseValueNames reads back to the same map.
			text.append( entry.getKey() ).append( '=' ).append( entry.getValue().getSimpleName() );
		}
		return text.toString();
	}

	static Map<String, Class<? extends Number>> parseValueNames( String text )
	{
		Map<String, Class<? extends Number>> valueNames = new LinkedHashMap<>();
		// Null or empty text gives an empty map.
		if( text == null || text.isEmpty() )
			return valueNames;
		for( String part : text.split( ";" ) )
		{
			// lastIndexOf lets a name contain '=', so "a=b=Long" is name "a=b" with type Long.
			int split = part.lastIndexOf( '=' );
			String type = part.substring( split + 1 );
			// Any type text other than Long, Integer or Float maps to Double, so "x=Short" comes
			// back as Double.
			valueNames.put( part.substring( 0, split ), "Long".equals( type ) ? Long.class : "Integer".equals( type ) ? Integer.class
					: "Float".equals( type ) ? Float.class : Double.class );
		}
		return valueNames;
	}
}
