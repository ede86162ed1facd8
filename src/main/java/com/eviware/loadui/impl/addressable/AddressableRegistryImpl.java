package com.eviware.loadui.impl.addressable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.eviware.loadui.api.addressable.Addressable;
import com.eviware.loadui.api.addressable.AddressableRegistry;
import com.google.inject.Singleton;

/**
 * Holds the addressable objects of this process by id. The model items register themselves when
 * they are created and leave when released; ids are unique in the process, so every instance of
 * the registry sees the same objects.
 */
@Singleton
public class AddressableRegistryImpl implements AddressableRegistry
{
	private static final Map<String, Addressable> addressables = new ConcurrentHashMap<>();

	@Override
	public Addressable lookup( String id )
	{
		// ConcurrentHashMap rejects null keys, so a null id is answered with null here.
		return id == null ? null : addressables.get( id );
	}

	public static void registerAddressable( Addressable addressable )
	{
		// An object whose id is already held replaces the earlier one.
		addressables.put( addressable.getId(), addressable );
	}

	public static void unregisterAddressable( Addressable addressable )
	{
		// Removes only while the id still maps to this object, so a newer object registered under
		// the same id stays.
		addressables.remove( addressable.getId(), addressable );
	}
}
