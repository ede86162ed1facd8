/*
 * Holds the attributes read from one JMX object, each as a name paired with either a value or an
 * error marker. Readers add entries through addAttribute in the order they read them. The list
 * keeps that order for getAttributes and for toString, which prints the object name followed by
 * one tab-indented line per attribute.
 */
package com.eviware.loadui.pro.impl.monitoring.jmx;

import java.util.ArrayList;

import javax.annotation.Nonnull;

public class JmxObjectHolder
{
	/* ---------------------------------------------------------------------------------------------------- */
	/* AttributeHolder */
	/* ---------------------------------------------------------------------------------------------------- */

	public static class AttributeHolder
	{
		private final String name;
		private Object value;
		/**
		 * Defaults to NO_ERROR, so an attribute built with a value counts as successful; the error
		 * constructor leaves value null.
		 */
		private JmxAttributeValueError valueError = JmxAttributeValueError.NO_ERROR;

		//----------------------------------------------------------------
		// Initializers
		//----------------------------------------------------------------

		public AttributeHolder( @Nonnull String name, Object value )
		{
			this.name = name;
			this.value = value;
		}

		public AttributeHolder( @Nonnull String name, @Nonnull JmxAttributeValueError valueError )
		{
			this.name = name;
			this.valueError = valueError;
		}

		//----------------------------------------------------------------
		// Getters and Setters
		//----------------------------------------------------------------

		public String getName()
		{
			return name;
		}

		public Object getValue()
		{
			return value;
		}

		public JmxAttributeValueError getValueError()
		{
			return valueError;
		}

		//----------------------------------------------------------------
		// Public
		//----------------------------------------------------------------

		public boolean isError()
		{
			// Any marker other than NO_ERROR counts as an error, whatever its kind.
			if( valueError != JmxAttributeValueError.NO_ERROR )
				return true;

			return false;
		}

		//----------------------------------------------------------------
		// Override
		//----------------------------------------------------------------

		@Override
		public String toString()
		{
			// Error attributes print the name with the error kind in parentheses instead of a
			// value; NO_ERROR falls through to the "name: value" form.
			switch( valueError )
			{
			case ATTRIBUTE_NOT_SUPPORTED:
				return name + " (ATTRIBUTE_NOT_SUPPORTED)";

			case COMPOSITE_OBJECT_CHILD_NOT_EXIST:
				return name + " (COMPOSITE_OBJECT_CHILD_NOT_EXIST)";

			case UNKNOWN_ERROR:
				return name + " (UNKNOWN_ERROR)";
			}

			return name + ": " + value;
		}
	}

	/* ---------------------------------------------------------------------------------------------------- */
	/* JmxObjectHolder */
	/* ---------------------------------------------------------------------------------------------------- */

	private final String objectName;
	/**
	 * Insertion order is kept; getAttributes returns this list itself, not a copy.
	 */
	private final ArrayList<AttributeHolder> attributes = new ArrayList<AttributeHolder>();

	//----------------------------------------------------------------
	// Initializers
	//----------------------------------------------------------------

	public JmxObjectHolder( String objectName )
	{
		this.objectName = objectName;
	}

	//----------------------------------------------------------------
	// Add
	//----------------------------------------------------------------

	public void addAttribute( @Nonnull String name, Object value )
	{
		// Composite children arrive here with names of the form attribute#child, as JmxSupportBase
		// builds them.
		attributes.add( new AttributeHolder( name, value ) );
	}

	public void addAttribute( @Nonnull String name, JmxAttributeValueError valueError )
	{
		attributes.add( new AttributeHolder( name, valueError ) );
	}

	//----------------------------------------------------------------
	// Getters and Setters
	//----------------------------------------------------------------

	public boolean isEmpty()
	{
		// True when no attribute was added, for example when none of an object's attributes
		// matched the requested names.
		return attributes.isEmpty();
	}

	public String getObjectName()
	{
		return objectName;
	}

	public ArrayList<AttributeHolder> getAttributes()
	{
		return attributes;
	}

	//----------------------------------------------------------------
	// Override
	//----------------------------------------------------------------

	@Override
	public String toString()
	{
		StringBuilder result = new StringBuilder();
		result.append( objectName );

		// Example output: "java.lang:type=Memory" followed by "\n\tHeapMemoryUsage#used: 1024" for
		// each attribute.
		for( int i = 0; i < attributes.size(); i++ )
			result.append( "\n\t" + attributes.get( i ) );

		return result.toString();
	}
}
