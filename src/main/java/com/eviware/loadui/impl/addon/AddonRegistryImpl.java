package com.eviware.loadui.impl.addon;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.eviware.loadui.api.addon.Addon;
import com.eviware.loadui.api.addon.AddonRegistry;
import com.eviware.loadui.util.BeanInjector;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Holds the addon factories by the type of addon they make; a model item asks for its addon of a
 * type with createAddon. The factories are shared by every instance.
 */
@Singleton
public class AddonRegistryImpl implements AddonRegistry
{
	/**
	 * Static, so factories registered through any instance or registerFactory are seen by every
	 * createAddon. A second factory for the same type replaces the first.
	 */
	private static final Map<Class<?>, Addon.Factory<?>> factories = new ConcurrentHashMap<>();

	@Inject
	@SuppressWarnings( "rawtypes" )
	public void setFactories( Set<Addon.Factory> addonFactories )
	{
		for( Addon.Factory<?> factory : addonFactories )
			registerFactory( factory );
	}

	public static void registerFactory( Addon.Factory<?> factory )
	{
		factories.put( factory.getType(), factory );
	}

	/**
	 * Makes the addon of the given type for the owner, or null when no factory makes that type.
	 */
	@SuppressWarnings( "unchecked" )
	public static <T> T createAddon( Class<T> type, Object owner )
	{
		Addon.Factory<?> factory = factories.get( type );
		// The injector is asked only while the map is empty. With other types registered, a
		// missing type gives null at once.
		if( factory == null && factories.isEmpty() )
		{
			// The factories come with the injector's registry: have it made once.
			try
			{
				BeanInjector.getBean( AddonRegistry.class );
			}
			catch( RuntimeException e )
			{
				// no injector (yet): no factories
			}
			factory = factories.get( type );
		}
		if( factory == null )
			return null;
		// Every call builds a new context holding the owner.
		return ( T )factory.create( new AddonContextImpl( owner ) );
	}

	/**
	 * The context of an addon: the item it belongs to.
	 */
	public static class AddonContextImpl implements Addon.Context
	{
		private final Object owner;

		public AddonContextImpl( Object owner )
		{
			this.owner = owner;
		}

		@Override
		public Object getOwner()
		{
			return owner;
		}
	}
}
