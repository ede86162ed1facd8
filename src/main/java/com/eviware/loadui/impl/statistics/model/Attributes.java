/*
 * Treats a property list as a map from key to string. get returns the value of the first matching
 * property or the default, and set overwrites the first match or appends a new property.
 */
package com.eviware.loadui.impl.statistics.model;

import com.eviware.loadui.config.PropertyConfig;
import com.eviware.loadui.config.PropertyListConfig;

/**
 * Reads and writes the string attributes kept in a property list config.
 */
final class Attributes
{
	private Attributes()
	{
	}

	static String get( PropertyListConfig attributes, String key, String defaultValue )
	{
		// A null list gives the default without a lookup.
		if( attributes != null )
			for( PropertyConfig property : attributes.getPropertyArray() )
				if( key.equals( property.getKey() ) )
					return property.getStringValue();
		return defaultValue;
	}

	static void set( PropertyListConfig attributes, String key, String value )
	{
		// Unlike get, this needs a non-null list; ChartGroupImpl.setAttribute makes one first.
		for( PropertyConfig property : attributes.getPropertyArray() )
			if( key.equals( property.getKey() ) )
			{
				property.setStringValue( value );
				return;
			}
		PropertyConfig property = attributes.addNewProperty();
		property.setKey( key );
		property.setStringValue( value );
	}
}
