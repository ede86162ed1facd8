package com.eviware.loadui.api.messaging;

import java.util.Set;

public interface ServerEndpoint
{
	/**
	 * Return a set of the currently connected endoints. Note, this is a volitile collection. It should be synchronized on if it is to be
	 * used over more then just 1 traversal over the items in it. Also since it is volitle, if you are doing something like you are
	 * sending a message to each, make sure to have your logic take into account that the set could change.
	 */
	Set<MessageEndpoint> getConnectedEndpoints();

	/**
	 * Timeout set in milliseconds
	 */
	void setReconnectionTimeout( long reconnectionTimeout );

	/**
	 * Listeners are notified when endpoints connect or disconnect. Remove them with the same
	 * instance.
	 */
	void addConnectionListener( ConnectionListener connectionListener );

	void removeConnectionListener( ConnectionListener connectionListener );
}
