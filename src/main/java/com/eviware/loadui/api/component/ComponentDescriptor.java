package com.eviware.loadui.api.component;

/**
 * Describes a component type that can be created: its type name, category and label.
 */
public interface ComponentDescriptor
{
	/**
	 * The type name that findDescriptor and loadBehavior take.
	 */
	String getType();

	/**
	 * For example "Generators" (GeneratorCategory.CATEGORY) or "Runners".
	 */
	String getCategory();

	String getLabel();
}
