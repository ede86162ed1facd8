package com.eviware.loadui.api.addon;

import java.util.Collection;
import java.util.List;

import com.eviware.loadui.api.addressable.Addressable;
import com.eviware.loadui.api.property.PropertyMap;

/**
 * An item an addon persists (e.g. a monitoring server, one of its monitors).
 */
public interface AddonItem extends Addressable
{
	/**
	 * The stored data of one addon item: its id, string attributes, properties and child items.
	 */
	interface Support
	{
		/**
		 * Binds the stored data to the item that uses it.
		 */
		void init( AddonItem item );

		/**
		 * The id of the stored item.
		 */
		String getId();

		/**
		 * The attribute's value, or the default value when it is not set.
		 */
		String getAttribute( String key, String defaultValue );

		void setAttribute( String key, String value );

		/**
		 * After this, getAttribute for the key returns the given default value.
		 */
		void removeAttribute( String key );

		Collection<String> getAttributes();

		/**
		 * The stored properties of the item, owned by the given item.
		 */
		PropertyMap getPropertyMap( AddonItem owner );

		/**
		 * The stored child items of the given type.
		 */
		List<Support> getAddonItemSupports( String type );

		/**
		 * Creates the stored data of a new child item of the given type.
		 */
		Support createAddonItemSupport( String type );

		/**
		 * Removes the item's stored data.
		 */
		void delete();
	}
}
