/*
 * Collects named counters with their number types, then creates a monitor variable through a
 * MonitorVariableSupport, which also stores it. Call counter once per statistic name, then build;
 * Integer and Long are stored as Long and every other type as Double.
 */
package com.eviware.loadui.pro.impl.monitoring;

import com.eviware.loadui.pro.api.monitoring.MonitorVariable;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MonitorVariableBuilder
{

	private final String INVALID_VALUE_OF_TYPE = "The value is not compatible with the %s type.";
	private final String ALREADY_HAS_CONTAINER = "The %s name is already in the variable list.";

	private final MonitorVariableSupport monitorVariableSupport;
	private final String name;
	private final Set<String> sources;
	/**
	 * Statistic name to stored value type, filled by counter and copied on build.
	 */
	private final HashMap<String, Class<? extends Number>> counters;

	public MonitorVariableBuilder( @Nonnull MonitorVariableSupport monitorVariableSupport, @Nonnull String name,
			@Nullable Set<String> sources )
	{
		this.counters = Maps.newHashMap();
		this.monitorVariableSupport = monitorVariableSupport;
		this.name = name;
		// May stay null; the context then falls back to its default source set.
		this.sources = sources;
	}

	private static Map<String, Class<? extends Number>> getTypes(
			Map<String, Class<? extends Number>> nameToTypeMap )
	{
		HashMap<String, Class<? extends Number>> types = new HashMap<String, Class<? extends Number>>();
		types.putAll( nameToTypeMap );
		return types;
	}

	public void counter( String label )
	{
		this.counter( label, null );
	}

	public void counter( String label, Class<? extends Number> value )
	{
		// Each label can be added once; a repeat throws IllegalArgumentException with the label in
		// the message.
		Preconditions.checkArgument( !this.counters.containsKey( label ), ALREADY_HAS_CONTAINER, label );
		Class<? extends Number> valueClass = Double.class;
		if( value != null )
		{
			Preconditions.checkArgument( Number.class.isAssignableFrom( value ), INVALID_VALUE_OF_TYPE, value );
			// For example Integer.class becomes Long.class, while Float.class or a missing type
			// stays Double.class.
			if( Integer.class.isAssignableFrom( value ) || Long.class.isAssignableFrom( value ) )
				valueClass = Long.class;
		}
		this.counters.put( label, valueClass );
	}

	public MonitorVariable build()
	{
		// A fresh copy is passed on, so counters added after build do not change the map held by
		// the support.
		Map<String, Class<? extends Number>> map = getTypes( this.counters );
		return this.monitorVariableSupport.createMonitorVariable( this.name, map, this.sources );
	}
}
