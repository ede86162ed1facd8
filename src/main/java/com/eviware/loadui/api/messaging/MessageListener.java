package com.eviware.loadui.api.messaging;

/**
 * Receives the messages sent on a channel of a {@link MessageEndpoint}.
 */
public interface MessageListener
{
	/**
	 * endpoint is where the message arrived, so replies can go back through it.
	 */
	void handleMessage( String channel, MessageEndpoint endpoint, Object data );
}
