package com.eviware.loadui.impl.property;

import java.util.Arrays;
import java.util.Objects;

import org.springframework.core.convert.ConversionService;

import com.eviware.loadui.api.events.PropertyEvent;
import com.eviware.loadui.api.model.PropertyHolder;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.config.PropertyConfig;

/**
 * A property kept in a PropertyConfig: the value is stored as a string in the config and read back
 * in the property's type. Values of other types than the simple ones go through the conversion
 * service (e.g. a test case is stored as its id).
 */
public class PropertyImpl<T> implements Property<T>
{
	private final PropertyHolder owner;
	private final Class<T> type;
	private final PropertyConfig config;
	private final ConversionService conversionService;
	private final boolean readOnly;
	/**
	 * Written before loaded is set to true, and both are volatile, so a thread that sees loaded as
	 * true also sees the value.
	 */
	private volatile T value;
	private volatile boolean loaded;

	public PropertyImpl( PropertyHolder owner, Class<T> type, PropertyConfig config, ConversionService conversionService,
			boolean readOnly )
	{
		this.owner = owner;
		this.type = type;
		this.config = config;
		this.conversionService = conversionService;
		this.readOnly = readOnly;
		// The type name is stored so that PropertyMapImpl can rebuild the property in the same
		// type from a saved config. A primitive type is stored under its own name, e.g. "long".
		config.setType( type.getName() );
	}

	@Override
	public String getKey()
	{
		return config.getKey();
	}

	@Override
	public Class<T> getType()
	{
		return type;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	PropertyConfig getConfig()
	{
		return config;
	}

	@Override
	public T getValue()
	{
		// Double-checked: the stored string is parsed only once, by the first thread that gets the
		// lock.
		if( !loaded )
		{
			synchronized( this )
			{
				if( !loaded )
				{
					try
					{
						value = convert( config.getStringValue(), type, conversionService );
						// Set only after the conversion succeeds, so a stored value that fails to
						// convert is tried again on the next read.
						loaded = true;
					}
					catch( RuntimeException e )
					{
						// A stored value that cannot be read in the property's type (e.g. a test case that
						// is not there yet) reads as null and is read again next time; getConfigValue()
						// gives the stored text.
						return null;
					}
				}
			}
		}
		return value;
	}

	/**
	 * The value as stored in the config.
	 */
	public String getConfigValue()
	{
		return config.getStringValue();
	}

	@Override
	public String getStringValue()
	{
		return toStringValue( getValue(), conversionService );
	}

	@Override
	public void setValue( Object newValue )
	{
		// Converted before the comparison, so "5" and 5L count as the same value of a Long
		// property. A value that cannot be converted throws before anything is changed.
		T converted = convert( newValue, type, conversionService );
		T oldValue = getValue();
		// An unchanged value fires no event.
		if( sameValue( oldValue, converted ) )
			return;
		synchronized( this )
		{
			value = converted;
			loaded = true;
			// A null value is stored as an empty string.
			config.setStringValue( converted == null ? "" : toStringValue( converted, conversionService ) );
		}
		// Fired after the lock is left; the new value is already in the config by then.
		owner.fireEvent( new PropertyEvent( owner, this, PropertyEvent.Event.VALUE ) );
	}

	/**
	 * Sets the value read from elsewhere (e.g. an agent) without comparing it.
	 */
	void load( T newValue )
	{
		// The config is not written and no event is fired; callers keep the config in step
		// themselves.
		value = newValue;
		loaded = true;
	}

	@Override
	public PropertyHolder getOwner()
	{
		return owner;
	}

	@Override
	public String toString()
	{
		return getKey() + "=" + getStringValue();
	}

	private static boolean sameValue( Object a, Object b )
	{
		// Arrays are compared by contents, because equals on an array compares identity.
		if( a instanceof long[] && b instanceof long[] )
			return Arrays.equals( ( long[] )a, ( long[] )b );
		return Objects.equals( a, b );
	}

	/**
	 * The value as a string: numbers, booleans and strings as they print, a long[] as its numbers
	 * joined by commas, anything else through the conversion service when it can.
	 */
	public static String toStringValue( Object value, ConversionService conversionService )
	{
		if( value == null )
			return null;
		if( value instanceof long[] )
		{
			StringBuilder sb = new StringBuilder();
			// {1, 2, 3} gives "1,2,3"; an empty array gives "".
			for( long l : ( long[] )value )
				sb.append( sb.length() == 0 ? "" : "," ).append( l );
			return sb.toString();
		}
		if( value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Enum )
			return value.toString();
		if( conversionService != null && conversionService.canConvert( value.getClass(), String.class ) )
			return conversionService.convert( value, String.class );
		return value.toString();
	}

	/**
	 * Converts a value to the given type (a primitive type stands for its wrapper).
	 */
	@SuppressWarnings( "unchecked" )
	public static <T> T convert( Object value, Class<T> type, ConversionService conversionService )
	{
		Class<?> target = wrap( type );
		// Null stays null for any type, including a primitive one.
		if( value == null || target.isInstance( value ) )
			return ( T )value;
		if( value instanceof String )
		{
			String s = ( ( String )value ).trim();
			if( target == String.class )
				return ( T )value;
			if( target == long[].class )
			{
				// "" gives an empty array. " 1, 2 " gives {1, 2}. A part that is not a number
				// throws NumberFormatException.
				if( s.isEmpty() )
					return ( T )new long[0];
				String[] parts = s.split( "," );
				long[] result = new long[parts.length];
				for( int i = 0; i < parts.length; i++ )
					result[i] = Long.parseLong( parts[i].trim() );
				return ( T )result;
			}
			// For every other type, a blank string reads as null.
			if( s.isEmpty() )
				return null;
			if( target == Long.class )
				return ( T )Long.valueOf( s.contains( "." ) ? ( long )Double.parseDouble( s ) : Long.parseLong( s ) );
			if( target == Integer.class )
				return ( T )Integer.valueOf( s );
			if( target == Double.class )
				return ( T )Double.valueOf( s );
			if( target == Float.class )
				return ( T )Float.valueOf( s );
			// Any text other than "true", in any case, gives false.
			if( target == Boolean.class )
				return ( T )Boolean.valueOf( s );
		}
		if( value instanceof Number )
		{
			Number n = ( Number )value;
			// Narrowing follows Number's xxxValue() methods.
			if( target == Long.class )
				return ( T )Long.valueOf( n.longValue() );
			if( target == Integer.class )
				return ( T )Integer.valueOf( n.intValue() );
			if( target == Double.class )
				return ( T )Double.valueOf( n.doubleValue() );
			if( target == Float.class )
				return ( T )Float.valueOf( n.floatValue() );
		}
		if( target == String.class )
			return ( T )toStringValue( value, conversionService );
		if( conversionService != null && conversionService.canConvert( value.getClass(), target ) )
			return ( T )conversionService.convert( value, target );
		// getValue turns this into a null read.
		throw new IllegalArgumentException( "Cannot convert " + value.getClass().getName() + " to " + type.getName() );
	}

	static Class<?> wrap( Class<?> type )
	{
		if( !type.isPrimitive() )
			return type;
		if( type == long.class )
			return Long.class;
		if( type == int.class )
			return Integer.class;
		if( type == boolean.class )
			return Boolean.class;
		if( type == double.class )
			return Double.class;
		if( type == float.class )
			return Float.class;
		// Other primitive types are returned as they are.
		return type;
	}
}
