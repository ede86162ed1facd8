package com.eviware.loadui.api.property;

import com.eviware.loadui.api.model.PropertyHolder;

/**
 * A typed, named value held by a {@link PropertyHolder}. Changes fire a PropertyEvent on the owner.
 */
public interface Property<T>
{
	String getKey();

	Class<T> getType();

	/**
	 * Typed as T; setValue converts other types to T first.
	 */
	T getValue();

	/**
	 * The value as a String (null when the value is null).
	 */
	String getStringValue();

	/**
	 * Sets a new value; a value of another type is converted to the property's type.
	 */
	void setValue( Object value );

	/**
	 * The holder that fires a PropertyEvent when this value changes.
	 */
	PropertyHolder getOwner();
}
