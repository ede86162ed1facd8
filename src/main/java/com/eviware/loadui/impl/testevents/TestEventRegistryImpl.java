/*
 * Wraps the injected set of factories: getFactories hands out a copy, and getFactory finds a
 * factory by type with a linear isInstance scan.
 */
package com.eviware.loadui.impl.testevents;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import com.eviware.loadui.api.testevents.TestEvent;
import com.eviware.loadui.api.testevents.TestEventRegistry;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Holds the bound TestEvent.Factory of every TestEvent type.
 */
@Singleton
public class TestEventRegistryImpl implements TestEventRegistry
{
	@SuppressWarnings( "rawtypes" )
	private final Set<TestEvent.Factory> factories;

	@Inject
	@SuppressWarnings( "rawtypes" )
	public TestEventRegistryImpl( Set<TestEvent.Factory> factories )
	{
		// The set is kept as injected, not copied.
		this.factories = factories;
	}

	@SuppressWarnings( "rawtypes" )
	public Collection<TestEvent.Factory> getFactories()
	{
		// Returns a new list, so changes to it do not reach the registry's set.
		return new ArrayList<TestEvent.Factory>( factories );
	}

	/**
	 * The factory of the given class, or null.
	 */
	@SuppressWarnings( "rawtypes" )
	public <F extends TestEvent.Factory> F getFactory( Class<F> factoryClass )
	{
		// Returns the first match in the set's iteration order. When the class passed in is a
		// supertype that several factories share, which one is returned depends on that order.
		for( TestEvent.Factory factory : factories )
			if( factoryClass.isInstance( factory ) )
				return factoryClass.cast( factory );
		return null;
	}
}
