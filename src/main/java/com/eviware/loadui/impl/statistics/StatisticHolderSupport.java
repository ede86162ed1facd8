package com.eviware.loadui.impl.statistics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.StatisticsManager;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.statistics.StatisticUtils;

/**
 * Keeps the StatisticVariables of a StatisticHolder (a component, scene or project) and registers
 * the holder with the StatisticsManager while it has any.
 */
public class StatisticHolderSupport implements Releasable
{
	private final StatisticHolder owner;
	private final StatisticsManagerImpl manager;
	/**
	 * A concurrent map, so getStatisticVariable and getStatisticVariables read without taking the
	 * lock that guards changes.
	 */
	private final Map<String, StatisticVariableImpl> variables = new ConcurrentHashMap<>();

	public StatisticHolderSupport( StatisticHolder owner )
	{
		this( owner, BeanInjector.getBean( StatisticsManager.class ) );
	}

	public StatisticHolderSupport( StatisticHolder owner, StatisticsManager manager )
	{
		this.owner = owner;
		// The manager must be a StatisticsManagerImpl; any other kind throws ClassCastException
		// here.
		this.manager = ( StatisticsManagerImpl )manager;
	}

	/**
	 * The variable with the given name, made if it is new, with writers of the given types.
	 */
	public StatisticVariableImpl addStatisticVariable( String name, String description, String... writerTypes )
	{
		return addStatisticVariable( name, () -> new StatisticVariableImpl( manager, owner, name, description ),
				writerTypes );
	}

	/**
	 * The variable of a test step ("step: variable"), made if it is new, with writers of the given
	 * types.
	 */
	public StatisticVariableImpl addTestStepStatisticVariable( String testStep, String variableName, String description,
			String... writerTypes )
	{
		return addStatisticVariable( StatisticUtils.testStepStatisticVariableName( testStep, variableName ),
				() -> new TestStepStatisticVariableImpl( manager, owner, testStep, variableName, description ), writerTypes );
	}

	/**
	 * Synchronized so callers passing the same name get one variable and the holder is registered
	 * only once.
	 */
	private synchronized StatisticVariableImpl addStatisticVariable( String name, Supplier<StatisticVariableImpl> maker,
			String... writerTypes )
	{
		StatisticVariableImpl variable = variables.get( name );
		if( variable == null )
		{
			// The holder is registered with its first variable; release deregisters it.
			if( variables.isEmpty() )
				manager.registerStatisticHolder( owner );
			variable = maker.get();
			variables.put( name, variable );
		}
		// Types are added to an existing variable too. addStatisticsWriter skips types the
		// variable already has, so repeated calls change nothing.
		for( String type : writerTypes )
			variable.addStatisticsWriter( type );
		return variable;
	}

	public StatisticVariableImpl getStatisticVariable( String name )
	{
		return variables.get( name );
	}

	public Collection<StatisticVariableImpl> getStatisticVariables()
	{
		// A copy, so callers can iterate while variables are added.
		return new ArrayList<StatisticVariableImpl>( variables.values() );
	}

	@Override
	public synchronized void release()
	{
		for( StatisticVariableImpl variable : variables.values() )
			variable.release();
		variables.clear();
		// The released variables have already taken their writers out of the manager before the
		// holder is deregistered.
		manager.deregisterStatisticHolder( owner );
	}
}
