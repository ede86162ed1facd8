package com.eviware.loadui.api.model;

/**
 * The workspace holding projects and agents.
 */
public interface WorkspaceItem extends ModelItem
{
	/**
	 * Key of the property that tells whether scenes run locally (true) or on agents.
	 */
	String LOCAL_MODE_PROPERTY = "localMode";

	/**
	 * Value of LOCAL_MODE_PROPERTY: true when scenes run locally.
	 */
	boolean isLocalMode();
}
