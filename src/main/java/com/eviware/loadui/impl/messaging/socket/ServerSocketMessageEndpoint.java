package com.eviware.loadui.impl.messaging.socket;

import com.eviware.loadui.util.messaging.ChannelRoutingSupport;
import com.eviware.loadui.util.messaging.OpenableMessageEndPoint;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * The agent's endpoint to one controller, made by SocketServerEndpoint after the handshake. It
 * outlives a lost socket: the controller's next connection is attached to it again.
 */
public class ServerSocketMessageEndpoint extends OpenableMessageEndPoint {
	private final SocketServerEndpoint server;
	private final String controllerId;
	/**
	 * Empty until the first attach(), so toString() before it shows "()".
	 */
	private volatile String address = "";

	ServerSocketMessageEndpoint( SocketServerEndpoint server, String controllerId ) {
		super( new ChannelRoutingSupport() );
		this.server = server;
		this.controllerId = controllerId;
	}

	public String getControllerId() {
		return controllerId;
	}

	void attach( Socket socket, ObjectOutputStream out, ObjectInputStream in ) throws IOException {
		// Updated on every attach, so after a reconnection it shows the controller's new address.
		address = String.valueOf( socket.getRemoteSocketAddress() );
		startMessageSenderAndReceiverWith( socket, out, in );
	}

	@Override
	protected void doOpen() {
		// opened by the server when the controller connects
	}

	/**
	 * Tells the controller that the agent closes the connection, then drops this endpoint.
	 */
	@Override
	protected void doClose() {
		// Queued messages are dropped, so CLOSE_MESSAGE is the next message queued for the
		// controller.
		outMessageQueue.clear();
		outMessageQueue.add( CLOSE_MESSAGE );
		interruptMessageThreadsAndWaitForThemToDie();
		// The server drops the endpoint only if it is still the one registered for this
		// controller.
		server.remove( this );
	}

	@Override
	public void handleDisconnect() {
		// The endpoint is not dropped here; the server waits the reconnection timeout first.
		server.connectionLost( this );
	}

	void informDisconnected() {
		informConnectionListenersConnectionStatusIs( false );
	}

	@Override
	public String toString() {
		return "controller " + controllerId + " (" + address + ")";
	}
}
