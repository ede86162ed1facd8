/*
 * Collects counters under a group name, with an optional include condition that callers can read
 * back. Each counter and calculated method appends one Counter and returns the group itself, so
 * definitions can be chained. Overloads without a label derive one with prettifyName, those
 * without a scale factor use 1.0, and those without a type use Long. Calculated counters get this
 * group as their parent, so their calculators can read sibling counters through value.
 */
package com.eviware.loadui.pro.impl.monitoring.common;

import java.util.ArrayList;
import java.util.List;

public class CounterGroup
{
	private String groupName;
	private IncludeObjectCondition includeObjectCondition;
	/**
	 * Kept in the order counters are added; getCounters hands out this list itself, so changes
	 * made by callers show up here.
	 */
	private List<Counter> counters = new ArrayList<Counter>();

	//----------------------------------------------------------------
	// Initialize
	//----------------------------------------------------------------

	private void initialize( String groupName, IncludeObjectCondition includeObjectCondition )
	{
		this.groupName = groupName;
		this.includeObjectCondition = includeObjectCondition;
	}

	//----------------------------------------------------------------
	// Instance Creators
	//----------------------------------------------------------------

	public CounterGroup( String groupName)
	{
		initialize( groupName, null );
	}

	public CounterGroup( String groupName, IncludeObjectCondition includeObjectCondition )
	{
		initialize( groupName, includeObjectCondition );
	}

	//----------------------------------------------------------------
	// Utility functions
	//----------------------------------------------------------------


	public static String prettifyName( String name )
	{
		// splits camel case words and replaces '#' before a letter with a space
		name = name.replaceAll("(\\p{Ll})(\\p{Lu})", "$1 $2").replaceAll("#(\\p{L})", " $1".toUpperCase());
		// Example: "heapMemory#used" becomes "heap Memory used" after both replacements, then
		// "Heap Memory used" once the first character is upper-cased. The name must be non-empty,
		// since substring(0, 1) needs at least one character.
		return name.substring(0, 1).toUpperCase() + name.substring(1);
	}
	

	//----------------------------------------------------------------
	// Counter builder functions (counter is added to a group)
	//----------------------------------------------------------------

	public CounterGroup counter( String name, String label, Double scaleFactor, Class<? extends Number> type )
	{
		counters.add( new Counter( name, label, scaleFactor, type ) );
		return this;
	}
	
	public CounterGroup counter( String name, Class<? extends Number> type )
	{
		// The label is derived from the name and the scale factor is 1.0, so
		// counter("threadCount", Integer.class) gets the label "Thread Count".
		counters.add( new Counter( name, prettifyName(name), 1.0, type ) );
		return this;
	}
	
	public CounterGroup counter( String name, String label, Class<? extends Number> type )
	{
		counters.add( new Counter( name, label, 1.0, type ) );
		return this;
	}
	
	public CounterGroup counter( String name, Double scaleFactor, Class<? extends Number> type )
	{
		counters.add( new Counter( name, prettifyName(name), scaleFactor, type ) );
		return this;
	}

	public CounterGroup calculated( String label, CounterValueCalculator counterValueCalculator, Class<? extends Number> type )
	{
		// Passing this as the parent lets the calculator look up other counters of this group when
		// getValue runs.
		counters.add( new Counter( label, counterValueCalculator, this, type ) );
		return this;
	}
	
	//----------------------------------------------------------------
	// Counter builder functions defaulting to Long type
	//----------------------------------------------------------------

	public CounterGroup counter( String name, String label, Double scaleFactor )
	{
		// The overloads from here on match those above but fix the type to Long.
		counters.add( new Counter( name, label, scaleFactor, Long.class ) );
		return this;
	}
	
	public CounterGroup counter( String name )
	{
		counters.add( new Counter( name, prettifyName(name), 1.0, Long.class ) );
		return this;
	}
	
	public CounterGroup counter( String name, String label )
	{
		counters.add( new Counter( name, label, 1.0, Long.class ) );
		return this;
	}
	
	public CounterGroup counter( String name, Double scaleFactor )
	{
		counters.add( new Counter( name, prettifyName(name), scaleFactor, Long.class ) );
		return this;
	}

	public CounterGroup calculated( String label, CounterValueCalculator counterValueCalculator )
	{
		counters.add( new Counter( label, counterValueCalculator, this, Long.class ) );
		return this;
	}
	
	//----------------------------------------------------------------
	// Value functions
	//----------------------------------------------------------------

	public Object value( String label )
	{
		// Scans in insertion order and returns on the first counter whose name equals the
		// argument, so a duplicate name shadows later counters; null is returned when none
		// matches.
		for( Counter counter : counters )
		{
			// A calculated counter in the list has a null name and is skipped by this match.
			if( counter != null && counter.getName() != null && counter.getName().equals( label ) )
				return counter.getValue();
		}

		return null;
	}

	//----------------------------------------------------------------
	// Overrides
	//----------------------------------------------------------------

	@Override
	public String toString()
	{
		return getName()+ getCounters();
	}

	//----------------------------------------------------------------
	// Getters and Setters
	//----------------------------------------------------------------

	public List<Counter> getCounters()
	{
		return counters;
	}

	public String getName()
	{
		return groupName;
	}
	
	public IncludeObjectCondition getIncludeObjectCondition()
	{
		return includeObjectCondition;
	}
	
	/**
	 * Serves the two public name lists below; names come back in insertion order, and an empty
	 * group gives an empty list.
	 */
	private List<String> getCounterNamesByCalculatedProperty( boolean isCalculated )
	{
		List<String> result = new ArrayList<String>();
		
		for( Counter counter : counters )
		{
			if (counter.isCalculated() == isCalculated)
				result.add( counter.getName() );
		}
		
		return result;
	}
	
	public List<String> getNativeCounterNames()
	{
		return getCounterNamesByCalculatedProperty( false );
	}
	
	public List<String> getCalculatedCounterNames()
	{
		return getCounterNamesByCalculatedProperty( true );
	}
}
