/*
 * Sends each message to every endpoint in a set, and feeds their incoming messages into one
 * ChannelRoutingSupport through a single forwarder listener. The forwarder is attached to an
 * endpoint for each channel with listeners here, both when the endpoint joins and when a channel
 * gets its first listener. When a ServerEndpoint is injected, its connection changes add and
 * remove endpoints.
 */
package com.eviware.loadui.util.messaging;

import com.eviware.loadui.api.messaging.BroadcastMessageEndpoint;
import com.eviware.loadui.api.messaging.ConnectionListener;
import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.messaging.MessageListener;
import com.eviware.loadui.api.messaging.ServerEndpoint;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Sends each message to every connected endpoint and hands the messages of all of them to its
 * listeners (with the endpoint they came from). Where the program has a server endpoint (the
 * agent), its connected endpoints are followed; otherwise endpoints are added and removed by hand.
 */
@Singleton
public class BroadcastMessageEndpointImpl implements BroadcastMessageEndpoint {
	private final ChannelRoutingSupport routingSupport = new ChannelRoutingSupport();
	/**
	 * The add and remove results say whether the endpoint was new or held, so the forwarder is
	 * attached once and listeners hear no repeats.
	 */
	private final Set<MessageEndpoint> endpoints = new CopyOnWriteArraySet<>();
	private final Set<ConnectionListener> connectionListeners = new CopyOnWriteArraySet<>();

	/**
	 * Passes a message from one endpoint on to this endpoint's listeners.
	 */
	private final MessageListener forwarder = new MessageListener() {
		@Override
		public void handleMessage( String channel, MessageEndpoint endpoint, Object data ) {
			routingSupport.fireMessage( channel, endpoint, data );
		}
	};

	private final ConnectionListener follower = new ConnectionListener() {
		@Override
		public void handleConnectionChange( MessageEndpoint endpoint, boolean connected ) {
			if( connected ) {
				addEndpoint( endpoint );
			} else {
				removeEndpoint( endpoint );
			}
		}
	};

	@Inject( optional = true )
	public void setServerEndpoint( ServerEndpoint serverEndpoint ) {
		// The follower is added before the connected endpoints are read, so one that connects in
		// between is still caught; a second add of it is ignored.
		serverEndpoint.addConnectionListener( follower );
		for( MessageEndpoint endpoint : serverEndpoint.getConnectedEndpoints() ) {
			addEndpoint( endpoint );
		}
	}

	public void addEndpoint( MessageEndpoint endpoint ) {
		if( endpoints.add( endpoint ) ) {
			for( String channel : routingSupport.getChannels() ) {
				endpoint.addMessageListener( channel, forwarder );
			}
			for( ConnectionListener listener : connectionListeners ) {
				listener.handleConnectionChange( endpoint, true );
			}
		}
	}

	public void removeEndpoint( MessageEndpoint endpoint ) {
		if( endpoints.remove( endpoint ) ) {
			// Detaches the forwarder from all of the endpoint's channels in one call.
			endpoint.removeMessageListener( forwarder );
			for( ConnectionListener listener : connectionListeners ) {
				listener.handleConnectionChange( endpoint, false );
			}
		}
	}

	@Override
	public void sendMessage( String channel, Object data ) {
		for( MessageEndpoint endpoint : endpoints ) {
			endpoint.sendMessage( channel, data );
		}
	}

	@Override
	public void addMessageListener( String channel, MessageListener listener ) {
		// Checked before adding, so the forwarder goes onto the endpoints only for a channel's
		// first listener; later listeners need no new registration.
		boolean newChannel = !routingSupport.getChannels().contains( channel );
		routingSupport.addMessageListener( channel, listener );
		if( newChannel ) {
			for( MessageEndpoint endpoint : endpoints ) {
				endpoint.addMessageListener( channel, forwarder );
			}
		}
	}

	@Override
	public void removeMessageListener( MessageListener listener ) {
		// The forwarder stays on the endpoints even when a channel loses its last listener;
		// routing then finds no listener to call.
		routingSupport.removeMessageListener( listener );
	}

	@Override
	public void addConnectionListener( ConnectionListener listener ) {
		connectionListeners.add( listener );
	}

	@Override
	public void removeConnectionListener( ConnectionListener listener ) {
		connectionListeners.remove( listener );
	}
}
