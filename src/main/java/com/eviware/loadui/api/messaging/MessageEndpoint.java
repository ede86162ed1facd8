package com.eviware.loadui.api.messaging;

/**
 * One end of a message connection between controller and agent: messages are sent and received on
 * named channels.
 */
public interface MessageEndpoint
{
	/**
	 * Only listeners of the same channel at the other end receive data.
	 */
	void sendMessage( String channel, Object data );

	void addMessageListener( String channel, MessageListener listener );

	/**
	 * Removes the listener from every channel it listens on.
	 */
	void removeMessageListener( MessageListener listener );

	/**
	 * The listener hears of this endpoint connecting and disconnecting.
	 */
	void addConnectionListener( ConnectionListener listener );

	void removeConnectionListener( ConnectionListener listener );
}
