/*
 * Holds three fixed strings describing a component type. The registry keys its entries by
 * getType(), so two descriptors with the same type replace each other there.
 */
package com.eviware.loadui.impl.component;

import com.eviware.loadui.api.component.ComponentDescriptor;

/**
 * A component type: its type name (stored in the scene), category and label.
 */
public class ComponentDescriptorImpl implements ComponentDescriptor
{
	private final String type;
	private final String category;
	private final String label;

	public ComponentDescriptorImpl( String type, String category, String label )
	{
		this.type = type;
		this.category = category;
		this.label = label;
	}

	@Override
	public String getType()
	{
		return type;
	}

	@Override
	public String getCategory()
	{
		return category;
	}

	@Override
	public String getLabel()
	{
		return label;
	}

	@Override
	public String toString()
	{
		// For example, type "Fixed Rate" in category "generators" prints as "Fixed Rate
		// (generators)"; the label is left out.
		return type + " (" + category + ")";
	}
}
