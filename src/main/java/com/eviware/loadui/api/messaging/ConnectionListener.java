package com.eviware.loadui.api.messaging;

/**
 * Told when a {@link MessageEndpoint} connects or disconnects.
 */
public interface ConnectionListener
{
	/**
	 * connected is true on connect and false on disconnect.
	 */
	void handleConnectionChange( MessageEndpoint endpoint, boolean connected );
}
