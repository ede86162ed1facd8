package com.eviware.loadui.api.layout;

import com.eviware.loadui.api.property.Property;

/**
 * A layout entry that shows and edits one property.
 */
public interface PropertyLayoutComponent<T>
{
	String getLabel();

	/**
	 * The edited property; its value type is the component's T.
	 */
	Property<T> getProperty();
}
