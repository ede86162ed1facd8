package com.eviware.loadui.impl.messaging.socket;

import com.eviware.loadui.api.messaging.MessageEndpointProvider;
import com.google.inject.AbstractModule;
import com.google.inject.Scopes;

/**
 * The controller's side of the agent connections: endpoints to agents are socket clients.
 */
public class LoadUiSocketClientModule extends AbstractModule {
	@Override
	protected void configure() {
		// One provider for the injector; each createEndpoint() call still makes a new endpoint.
		bind( MessageEndpointProvider.class ).to( SocketMessageEndpointProvider.class ).in( Scopes.SINGLETON );
	}
}
