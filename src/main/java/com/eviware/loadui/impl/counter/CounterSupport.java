package com.eviware.loadui.impl.counter;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import com.eviware.loadui.api.counter.Counter;
import com.eviware.loadui.api.counter.CounterHolder;

/**
 * The named counters of an item. A counter counts what the item itself counted, plus what the
 * child holders (the components of a canvas, the scenes of a project) counted under the same name,
 * plus the counts that agents reported for the item.
 */
public class CounterSupport
{
	private final Map<String, CounterImpl> own = new ConcurrentHashMap<>();
	/**
	 * The map is counter name to (agent source to last reported count). Each agent's report
	 * replaces its earlier one rather than adding to it.
	 */
	private final Map<String, Map<Object, Long>> remote = new ConcurrentHashMap<>();
	private final Supplier<Collection<? extends CounterHolder>> children;

	public CounterSupport()
	{
		this( Collections::emptyList );
	}

	public CounterSupport( Supplier<Collection<? extends CounterHolder>> children )
	{
		this.children = children;
	}

	/**
	 * The counter the item itself increments.
	 */
	public CounterImpl getOwnCounter( String name )
	{
		// A counter is created on first use, so every name has one, starting at 0.
		return own.computeIfAbsent( name, n -> new CounterImpl() );
	}

	/**
	 * The counter as the callers see it: own count, children's counts and agents' counts.
	 */
	public Counter getCounter( String name )
	{
		// The own counter is fetched once, so the view keeps using it; the counts of children and
		// agents are read anew on each get.
		final CounterImpl ownCounter = getOwnCounter( name );
		return new Counter()
		{
			@Override
			public long get()
			{
				// For example, own 3, two children with 4 and 5, and one agent reporting 10 give
				// 22.
				long sum = ownCounter.get();
				// The children are asked on each call, so holders added or removed later are
				// counted.
				for( CounterHolder child : children.get() )
					sum += child.getCounter( name ).get();
				Map<Object, Long> reported = remote.get( name );
				if( reported != null )
					for( Long value : reported.values() )
						sum += value;
				return sum;
			}

			@Override
			public void increment()
			{
				// Increments only touch the own count; children and agents keep theirs.
				ownCounter.increment();
			}

			@Override
			public void increment( long delta )
			{
				ownCounter.increment( delta );
			}

			@Override
			public String toString()
			{
				return String.valueOf( get() );
			}
		};
	}

	/**
	 * The counts of the item itself, by name.
	 */
	public Map<String, Long> getOwnValues()
	{
		// This is a sorted snapshot; later increments do not change it.
		Map<String, Long> values = new TreeMap<>();
		for( Map.Entry<String, CounterImpl> entry : own.entrySet() )
			values.put( entry.getKey(), entry.getValue().get() );
		return values;
	}

	/**
	 * Sets the counts that one agent (the source) reported for this item.
	 */
	public void setRemoteValues( Object source, Map<String, Long> values )
	{
		// Only the names given are replaced; a name the agent left out keeps its last reported
		// count.
		for( Map.Entry<String, Long> entry : values.entrySet() )
			remote.computeIfAbsent( entry.getKey(), n -> new ConcurrentHashMap<>() ).put( source, entry.getValue() );
	}

	/**
	 * Sets every own counter back to 0 and forgets the agents' counts.
	 */
	public void reset()
	{
		for( CounterImpl counter : own.values() )
			counter.set( 0 );
		// Own counters are zeroed rather than removed, so views from getCounter keep counting
		// after a reset.
		remote.clear();
	}
}
