/*
 * Builds a named group of counters through chainable methods, each of which appends a Counter and
 * returns the same group, so definitions read as one fluent chain. Overloads that omit the display
 * name derive it with prettifyName, those that omit samples per tick use 1.0, and those that omit
 * the number class use Long. Lookups by name, the name lists and toString all walk the same list
 * in insertion order.
 */
package com.eviware.loadui.pro.impl.monitoring.common;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents a group of {@link Counter Counters}.
 * 
 * @see Counter
 */
public class CounterGroup
{
	/**
	 * Keeps insertion order, so value() and the name lists report counters in the order they were
	 * added.
	 */
	private List<Counter> counters = new ArrayList<Counter>();

	private String groupName;
	private IncludeObjectCondition includeObjectCondition;

	/**
	 * Both constructors pass through here; the include condition stays null when none is given.
	 */
	private void initialize( String name, IncludeObjectCondition include )
	{
		this.groupName = name;
		this.includeObjectCondition = include;
	}

	public CounterGroup( String groupName )
	{
		initialize( groupName, null );
	}

	public CounterGroup( String groupName, IncludeObjectCondition include )
	{
		initialize( groupName, include );
	}

	/**
	 * Pretty prints a counter name.
	 * 
	 * @param counterName raw counter name
	 * @return pretty printed name
	 */
	public static String prettifyName( String counterName )
	{
		// splits camel case and turns "#x" into " X"
		Matcher matcher = Pattern.compile( "#(\\p{L})" ).matcher(
				counterName.replaceAll( "(\\p{Ll})(\\p{Lu})", "$1 $2" ) );
		// Example: "cpuUsage#total" becomes "cpu Usage#total" after the camel-case split, then
		// "cpu Usage Total" here, and "Cpu Usage Total" once the first letter is upper-cased
		// below.
		StringBuffer buffer = new StringBuffer();
		while( matcher.find() )
			matcher.appendReplacement( buffer, " " + matcher.group( 1 ).toUpperCase() );
		matcher.appendTail( buffer );
		String name = buffer.toString();
		// An empty counterName makes substring(0, 1) throw StringIndexOutOfBoundsException.
		return String.valueOf( name.substring( 0, 1 ).toUpperCase() ) + name.substring( 1 );
	}

	public CounterGroup counter( String name, String displayName, Double samplesPerTick,
			Class<? extends Number> numberClass )
	{
		counters.add( new Counter( name, displayName, samplesPerTick, numberClass ) );
		return this;
	}

	public CounterGroup counter( String name, Class<? extends Number> numberClass )
	{
		// Only the name is given here, so the display name is derived from it and samples per tick
		// is 1.0.
		counters.add( new Counter( name, prettifyName( name ), 1.0d, numberClass ) );
		return this;
	}

	public CounterGroup counter( String name, String displayName, Class<? extends Number> numberClass )
	{
		counters.add( new Counter( name, displayName, 1.0d, numberClass ) );
		return this;
	}

	public CounterGroup counter( String name, Double samplesPerTick, Class<? extends Number> numberClass )
	{
		counters.add( new Counter( name, prettifyName( name ), samplesPerTick, numberClass ) );
		return this;
	}

	public CounterGroup calculated( String name, CounterValueCalculator calculator, Class<? extends Number> numberClass )
	{
		// The group passes itself to the calculated counter alongside the calculator.
		counters.add( new Counter( name, calculator, this, numberClass ) );
		return this;
	}

	public CounterGroup counter( String name, String displayName, Double samplesPerTick )
	{
		// The overloads from here on that take no number class create Long counters.
		counters.add( new Counter( name, displayName, samplesPerTick, Long.class ) );
		return this;
	}

	public CounterGroup counter( String name )
	{
		counters.add( new Counter( name, prettifyName( name ), 1.0d, Long.class ) );
		return this;
	}

	public CounterGroup counter( String name, String displayName )
	{
		counters.add( new Counter( name, displayName, 1.0d, Long.class ) );
		return this;
	}

	public CounterGroup counter( String name, Double samplesPerTick )
	{
		counters.add( new Counter( name, prettifyName( name ), samplesPerTick, Long.class ) );
		return this;
	}

	public CounterGroup calculated( String name, CounterValueCalculator calculator )
	{
		counters.add( new Counter( name, calculator, this, Long.class ) );
		return this;
	}

	public Object value( String name )
	{
		for( Counter counter : counters )
		{
			// The first counter with a matching name wins. A calculated counter has a null name and
			// is skipped by this match.
			if( counter.getName() != null && counter.getName().equals( name ) )
				return counter.getValue();
		}
		// Reached when no counter name matches, including when the group is empty.
		return null;
	}

	@Override
	public String toString()
	{
		return getName() + getCounters().toString();
	}

	/**
	 * Returns the internal list itself, so a caller that changes it changes this group.
	 */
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
	 * Names come back in insertion order, and duplicates are kept.
	 */
	private List<String> getCounterNamesByCalculatedProperty( boolean isCalculated )
	{
		List<String> calculatedCounters = new ArrayList<String>();
		for( Counter counter : counters )
		{
			if( counter.isCalculated() == isCalculated )
				calculatedCounters.add( counter.getName() );
		}
		return calculatedCounters;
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
