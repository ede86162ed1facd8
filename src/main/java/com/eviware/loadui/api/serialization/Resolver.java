package com.eviware.loadui.api.serialization;

/**
 * A serialized reference that resolves to the object it stands for.
 */
public interface Resolver<T>
{
	/**
	 * Resolves the reference; T is the type of the object referred to.
	 */
	T getValue();
}
