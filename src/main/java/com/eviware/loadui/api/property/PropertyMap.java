/*
 * Keeps one owner's typed properties by key; each createProperty form may add an initial value and
 * a read-only flag, and keys can be renamed or removed.
 */
package com.eviware.loadui.api.property;

import java.util.Collection;

/**
 * The properties of one owner, by key.
 */
public interface PropertyMap
{
	<T> Property<T> createProperty( String key, Class<T> type );

	<T> Property<T> createProperty( String key, Class<T> type, Object initialValue );

	<T> Property<T> createProperty( String key, Class<T> type, Object initialValue, boolean readOnly );

	Property<?> get( String key );

	void renameProperty( String oldKey, String newKey );

	void remove( String key );

	Collection<Property<?>> values();
}
