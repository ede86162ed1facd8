package com.eviware.loadui.impl.messaging.socket;

import com.eviware.loadui.api.messaging.ServerEndpoint;
import com.google.inject.AbstractModule;

/**
 * The agent's side of the controller connections: a socket server, listening as soon as the
 * injector is made, so a port that is taken stops the start.
 */
public class LoadUIProSocketServerModule extends AbstractModule {
	@Override
	protected void configure() {
		// Eager, so the server socket is bound when the injector is made; the constructor's
		// IOException then fails injector creation. The class's @Singleton makes a direct
		// SocketServerEndpoint injection, as in DiscoveryResponder, get this same instance.
		bind( ServerEndpoint.class ).to( SocketServerEndpoint.class ).asEagerSingleton();
	}
}
