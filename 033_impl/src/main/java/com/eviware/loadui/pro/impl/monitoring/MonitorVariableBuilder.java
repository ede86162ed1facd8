/*
 * Collects the counter declarations for one named monitor variable, then creates that variable
 * through MonitorVariableSupport. Each counter call records the counter's numeric storage type and
 * an optional description. build passes the types and sources to createMonitorVariable, then
 * applies the variable description and every non-null per-counter description. Counter names must
 * be unique within one builder.
 */
package com.eviware.loadui.pro.impl.monitoring;

import com.eviware.loadui.pro.api.monitoring.MonitorVariable;
import com.eviware.soapui.support.MessageSupport;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicates;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MonitorVariableBuilder
{
	private final static MessageSupport messages = MessageSupport.getMessages( MonitorVariableBuilder.class );

	private final MonitorVariableSupport monitorVariableSupport;
	private final String name;
	private final String description;
	private final Set<String> sources;
	/**
	 * Counter name to its declared type and description; counter rejects a name that is already
	 * present.
	 */
	private final HashMap<String, CounterDescriptor> counters = Maps.newHashMap();

	public MonitorVariableBuilder( @Nonnull MonitorVariableSupport monitorVariableSupport, @Nonnull String name,
			@Nullable String description, @Nullable Set<String> sources )
	{
		this.monitorVariableSupport = monitorVariableSupport;
		this.name = name;
		this.description = description;
		this.sources = sources;
	}

	public void counter( String name )
	{
		counter( name, Collections.<String, Object> emptyMap() );
	}

	public void counter( String name, Map<String, Object> options )
	{
		// A duplicate counter name throws IllegalArgumentException.
		Preconditions.checkArgument( !counters.containsKey( name ), messages.get( "already.has.container" ), name );

		// The storage type defaults to Double. The "type" option, when given, must be a Class that
		// is a Number subtype. For example, Integer.class maps to Long, Float.class stays Double,
		// and String.class throws IllegalArgumentException.
		Class<? extends Number> type = ( Class<Double> )Double.class;
		Object optionType = options.get( "type" );
		if( optionType != null )
		{
			Preconditions.checkArgument( Number.class.isAssignableFrom( ( Class<?> )optionType ),
					messages.get( "invalid.valud.of.type" ), optionType );

			// integral types are stored as Long, everything else as Double
			if( Integer.class.isAssignableFrom( ( Class<?> )optionType )
					|| Long.class.isAssignableFrom( ( Class<?> )optionType ) )
				type = ( Class<Long> )Long.class;
		}

		// Any non-null description value is converted with String.valueOf.
		Object optionDescription = options.get( "description" );
		counters.put( name, new CounterDescriptor( optionDescription == null ? null : String.valueOf( optionDescription ),
				type ) );
	}

	public MonitorVariable build()
	{
		// Maps.transformValues returns a view of the counters map, computed when
		// createMonitorVariable reads it.
		Map<String, Class<? extends Number>> types = getTypes( counters );

		MonitorVariable monitorVariable = monitorVariableSupport.createMonitorVariable( name, types, sources );

		if( description != null )
			monitorVariable.setDescription( description );

		// Counters declared without a description yield null here and are skipped, so they keep
		// whatever default the created variable has.
		for( Map.Entry<String, String> entry : getDescriptions( counters ).entrySet() )
			if( entry.getValue() != null )
				monitorVariable.setDescriptionForStatistic( entry.getKey(), entry.getValue() );

		return monitorVariable;
	}

	private static Map<String, Class<? extends Number>> getTypes( Map<String, CounterDescriptor> counters )
	{
		return Maps.transformValues( counters,
				new Function<CounterDescriptor, Class<? extends Number>>()
				{
					@Override
					public Class<? extends Number> apply( CounterDescriptor descriptor )
					{
						return descriptor.type;
					}
				} );
	}

	private static Map<String, String> getDescriptions( Map<String, CounterDescriptor> counters )
	{
		return Maps.transformValues( Maps.filterValues( counters, Predicates.notNull() ),
				new Function<CounterDescriptor, String>()
				{
					@Override
					public String apply( CounterDescriptor descriptor )
					{
						return descriptor.description;
					}
				} );
	}

	/**
	 * Immutable pair recorded per counter until build.
	 */
	private static class CounterDescriptor
	{
		private final String description;
		private final Class<? extends Number> type;

		private CounterDescriptor( String description, Class<? extends Number> type )
		{
			this.description = description;
			this.type = type;
		}

	}
}
