package com.eviware.loadui.api.model;

import java.util.Collection;

import com.eviware.loadui.api.events.EventFirer;
import com.eviware.loadui.api.property.Property;

/**
 * Holds named {@link Property} values and fires a PropertyEvent when one changes.
 */
public interface PropertyHolder extends EventFirer
{
	<T> Property<T> createProperty( String key, Class<T> type );

	<T> Property<T> createProperty( String key, Class<T> type, Object initialValue );

	<T> Property<T> createProperty( String key, Class<T> type, Object initialValue, boolean readOnly );

	/**
	 * The property with the given key, or null.
	 */
	Property<?> getProperty( String key );

	/**
	 * Every property this holder has.
	 */
	Collection<Property<?>> getProperties();

	/**
	 * Changes a property's key; later lookups must use newKey.
	 */
	void renameProperty( String oldKey, String newKey );

	/**
	 * Afterwards getProperty returns null for this key.
	 */
	void deleteProperty( String key );
}
