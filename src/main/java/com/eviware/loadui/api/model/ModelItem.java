package com.eviware.loadui.api.model;

import com.eviware.loadui.api.addressable.Addressable;
import com.eviware.loadui.api.traits.Releasable;

/**
 * An item of the load-test model (project, scene, component, agent): addressable, labelled, with
 * properties and events.
 */
public interface ModelItem extends PropertyHolder, Addressable, Releasable
{
	/**
	 * Key of the property that holds the item's id.
	 */
	String ID_PROPERTY = "_id";

	/**
	 * Key of the property (and of the event) for the item's label.
	 */
	String LABEL_PROPERTY = "_label";

	/**
	 * For display; ID_PROPERTY, not the label, holds the item's id.
	 */
	String getLabel();

	/**
	 * Stored under LABEL_PROPERTY, so a change fires the label event.
	 */
	void setLabel( String label );
}
