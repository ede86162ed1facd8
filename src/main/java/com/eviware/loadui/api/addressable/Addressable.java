package com.eviware.loadui.api.addressable;

/**
 * An object with an id that is unique across controller and agents, so that it can be looked up in
 * an {@link AddressableRegistry}.
 */
public interface Addressable
{
	/**
	 * The key that AddressableRegistry.lookup takes to find this object.
	 */
	String getId();
}
