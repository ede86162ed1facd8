/*
 * Keeps a named set of monitor variables for one monitor and persists their labels, statistic
 * types and sources in a string property on that monitor so they can be rebuilt. Each change goes
 * through the MonitorContext first, then updates the local maps, then rewrites the property.
 * newInstance is the only way to create one, and it restores the stored variables before
 * returning.
 */
package com.eviware.loadui.pro.impl.monitoring;

import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.api.monitoring.MonitorVariable;
import com.eviware.loadui.util.StringUtils;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.MapMaker;
import com.google.common.collect.Maps;
import com.welvitro.ready.core.Logging;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MonitorVariableSupport
{
	/**
	 * Label to variable, in a concurrent map built by MapMaker.
	 */
	private final ConcurrentMap<String, MonitorVariable> variables = new MapMaker().makeMap();
	/**
	 * Label to the value map passed in; serializeState reads the statistic types from here.
	 */
	private final HashMap<String, Map<String, Class<? extends Number>>> valueMap = Maps.newHashMap();
	private final MonitorContext context;
	private final Property<String> storedVariables;

	private MonitorVariableSupport( Monitor monitor, MonitorContext context, String name )
	{
		this.context = context;
		// The property name embeds the given name, so several supports on one monitor each keep
		// their own stored state; its default value is the empty string.
		this.storedVariables = monitor.createProperty( "_storedProperties[" + name + "]", String.class, "" );
	}

	public static MonitorVariableSupport newInstance( Monitor monitor, MonitorContext context, String name )
	{
		MonitorVariableSupport inst = new MonitorVariableSupport( monitor, context, name );
		// Loading runs after the property exists; each variable recreated here goes through
		// createMonitorVariable and rewrites the property as it loads.
		inst.loadState();
		return inst;
	}

	private void loadState()
	{
		// Each state is a serialized list of label, name and class pairs, and sources, in the
		// layout serializeState writes.
		List<String> states = StringUtils.deserialize( storedVariables.getValue() );
		for( String state : states )
		{
			List<String> stateData = StringUtils.deserialize( state );
			String name = stateData.get( 0 );
			Map<String, Class<? extends Number>> map = Maps.newHashMap();
			// stored as alternating statistic name / class name pairs
			List<String> values = StringUtils.deserialize( stateData.get( 1 ) );
			for( int i = 0; i < values.size(); )
			{
				try
				{
					// Both indexes advance before Class.forName runs, so an unknown class name is
					// logged and its pair skipped without stalling the loop.
					map.put( values.get( i++ ), (Class<? extends Number>)Class.forName( values.get( i++ ) ) );
				}
				catch( ClassNotFoundException e )
				{
					Logging.logError( e );
				}
			}
			createMonitorVariable( name, map, ImmutableSet.copyOf( StringUtils.deserialize( stateData.get( 2 ) ) ) );
		}
	}

	private void serializeState()
	{
		List<String> states = Lists.newArrayList();
		for( MonitorVariable mc : variables.values() )
		{
			List<String> stateData = Lists.newArrayList();
			stateData.add( mc.getLabel() );
			List<String> values = Lists.newArrayList();
			Map<String, Class<? extends Number>> map = valueMap.get( mc.getLabel() );
			for( Map.Entry<String, Class<? extends Number>> e : map.entrySet() )
			{
				values.add( e.getKey() );
				values.add( e.getValue().getName() );
			}
			stateData.add( StringUtils.serialize( values ) );
			stateData.add( StringUtils.serialize( mc.getSources() ) );
			states.add( StringUtils.serialize( stateData ) );
		}
		// The whole set is rewritten on every change, not just the affected variable.
		storedVariables.setValue( StringUtils.serialize( states ) );
	}

	public Set<String> getMonitorVariableNames()
	{
		return ImmutableSet.copyOf( variables.keySet() );
	}

	public MonitorVariable getMonitorVariable( String name )
	{
		return variables.get( name );
	}

	public MonitorVariable createMonitorVariable( @Nonnull String label,
			@Nonnull Map<String, Class<? extends Number>> valueMap, @Nullable Set<String> sources )
	{
		MonitorVariable monitorVariable = context.createMonitorVariable( label, valueMap, sources );
		// A label already present is overwritten with the variable the context returns.
		variables.put( label, monitorVariable );
		this.valueMap.put( label, valueMap );
		serializeState();
		return monitorVariable;
	}

	public void removeMonitorVariable( String label )
	{
		context.removeMonitorVariable( variables.remove( label ) );
		this.valueMap.remove( label );
		serializeState();
	}

	public void clearMonitorVariables()
	{
		for( MonitorVariable incVar : variables.values() )
			context.removeMonitorVariable( incVar );

		variables.clear();
		this.valueMap.clear();
		serializeState();
	}
}
