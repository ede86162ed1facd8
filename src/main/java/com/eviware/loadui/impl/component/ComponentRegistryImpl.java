/*
 * Maps each component type name to its descriptor and to the provider that builds its behaviour,
 * in one static map. Every instance, whether the injector makes it or it comes from getInstance(),
 * therefore sees the same registrations. Registering replaces any earlier entry of the same type,
 * unregistering a provider drops every type it registered, and creating a behaviour looks up the
 * type and hands off to its provider.
 */
package com.eviware.loadui.impl.component;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.eviware.loadui.api.component.BehaviorProvider;
import com.eviware.loadui.api.component.ComponentBehavior;
import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.component.ComponentCreationException;
import com.eviware.loadui.api.component.ComponentDescriptor;
import com.eviware.loadui.api.component.ComponentRegistry;
import com.google.inject.Singleton;

/**
 * Knows the component types of this process and the providers of their behaviours. The types are
 * shared by every instance (the model items, made outside the injector, use getInstance()).
 */
@Singleton
public class ComponentRegistryImpl implements ComponentRegistry
{
	private static final ComponentRegistryImpl INSTANCE = new ComponentRegistryImpl();
	/**
	 * Static rather than per instance, so an instance the injector makes and INSTANCE share one
	 * map. ConcurrentHashMap lets registration and lookup run on different threads but refuses
	 * null keys, so a descriptor with a null type fails on put.
	 */
	private static final Map<String, Entry> entries = new ConcurrentHashMap<>();

	public static ComponentRegistryImpl getInstance()
	{
		return INSTANCE;
	}

	@Override
	public void registerDescriptor( ComponentDescriptor descriptor, BehaviorProvider provider )
	{
		entries.put( descriptor.getType(), new Entry( descriptor, provider ) );
	}

	@Override
	public void unregisterProvider( BehaviorProvider provider )
	{
		// Compares by identity, so only entries holding this very provider object go. removeIf on
		// the values view removes the whole map entries.
		entries.values().removeIf( entry -> entry.provider == provider );
	}

	@Override
	public ComponentDescriptor findDescriptor( String type )
	{
		// A null type is answered with null before the lookup, because ConcurrentHashMap.get
		// throws on a null key.
		Entry entry = type == null ? null : entries.get( type );
		return entry == null ? null : entry.descriptor;
	}

	@Override
	public Collection<ComponentDescriptor> getDescriptors()
	{
		Collection<ComponentDescriptor> descriptors = new ArrayList<>();
		for( Entry entry : entries.values() )
			descriptors.add( entry.descriptor );
		return descriptors;
	}

	@Override
	public ComponentBehavior createBehavior( ComponentDescriptor descriptor, ComponentContext context )
			throws ComponentCreationException
	{
		Entry entry = entries.get( descriptor.getType() );
		if( entry == null )
			throw new ComponentCreationException( "No behaviour provider for component type " + descriptor.getType() );
		return entry.provider.createBehavior( descriptor, context );
	}

	private static class Entry
	{
		private final ComponentDescriptor descriptor;
		private final BehaviorProvider provider;

		private Entry( ComponentDescriptor descriptor, BehaviorProvider provider )
		{
			this.descriptor = descriptor;
			this.provider = provider;
		}
	}
}
