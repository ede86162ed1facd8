package com.eviware.loadui.api.component;

/**
 * Describes a component type that can be created.
 */
public interface ComponentDescriptor
{
	String getType();
}
