package com.eviware.loadui.api.addressable;

/**
 * Holds the {@link Addressable} objects of this process by id.
 */
public interface AddressableRegistry
{
	/**
	 * Returns the object with the given id, or null if none is registered.
	 */
	Addressable lookup( String id );
}
