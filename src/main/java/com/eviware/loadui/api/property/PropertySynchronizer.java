package com.eviware.loadui.api.property;

import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.model.PropertyHolder;

/**
 * Keeps the properties of an item equal on both ends of a message endpoint (controller and agent).
 */
public interface PropertySynchronizer
{
	/**
	 * Changes on either end of the endpoint are carried over to the other.
	 */
	void syncProperties( PropertyHolder propertyHolder, MessageEndpoint endpoint );
}
