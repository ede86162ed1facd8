package com.eviware.loadui.impl.messaging.socket;

import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.messaging.MessageEndpointProvider;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.eviware.loadui.util.messaging.ChannelRoutingSupport;
import com.google.inject.Inject;
import com.google.inject.Provider;

import java.net.URI;

/**
 * Makes the controller's endpoints to agents: a ClientSocketMessageEndpoint to the host and port
 * of the agent's url ("http://host:port/", or just "host:port"), opened at once, so it connects and keeps reconnecting
 * in the background.
 */
public class SocketMessageEndpointProvider implements MessageEndpointProvider {
	private final Provider<TestEventManager> testEventManager;

	@Inject
	public SocketMessageEndpointProvider( Provider<TestEventManager> testEventManager ) {
		this.testEventManager = testEventManager;
	}

	/**
	 * @param localId
	 *           the controller's id, sent to the agent in the handshake
	 * @param remoteId
	 *           the agent's url, or host:port; without a port the agent's default port is used
	 */
	@Override
	public MessageEndpoint createEndpoint( String localId, String remoteId ) {
		URI url = URI.create( remoteId.contains( "://" ) ? remoteId : "http://" + remoteId );
		int port = url.getPort() == -1 ? SocketServerEndpoint.DEFAULT_PORT : url.getPort();
		ClientSocketMessageEndpoint endpoint = new ClientSocketMessageEndpoint( localId, url.getHost(), port,
				new ChannelRoutingSupport(), testEventManager.get() );
		// Opened before it is returned, so callers get an endpoint that is already connecting.
		endpoint.open();
		return endpoint;
	}
}
