package com.eviware.loadui.api.component;

/**
 * Knows the component types and their behaviour providers.
 */
public interface ComponentRegistry
{
}
