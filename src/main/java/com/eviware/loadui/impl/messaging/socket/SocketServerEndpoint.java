package com.eviware.loadui.impl.messaging.socket;

import com.eviware.loadui.api.messaging.ConnectionListener;
import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.messaging.ServerEndpoint;
import com.eviware.loadui.api.messaging.VersionMismatchException;
import com.eviware.loadui.util.ScheduledExecutor;
import com.eviware.loadui.util.messaging.OpenableMessageEndPoint;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The agent's side of the controller connection: listens on a TCP port, checks the handshake a
 * controller sends on "/service/init" and keeps one endpoint per controller. A controller that
 * reconnects within the reconnection timeout gets its old endpoint back, with its listeners and
 * queued messages. The port and the address to listen on come from the settings
 * "loadui.agent.port" (default 1991) and "loadui.agent.host" (default: every address).
 */
@Singleton
public class SocketServerEndpoint implements ServerEndpoint {
	private static final Logger log = LoggerFactory.getLogger( SocketServerEndpoint.class );

	public static final String PORT_SETTING = "loadui.agent.port";
	public static final String HOST_SETTING = "loadui.agent.host";
	public static final int DEFAULT_PORT = 1991;

	/**
	 * The protocol version this agent speaks; ClientSocketMessageEndpoint sends and expects the same.
	 */
	public static final String PROTOCOL_VERSION = "56";
	public static final String INIT_CHANNEL = "/service/init";

	private static final int HANDSHAKE_TIMEOUT = 30 * 1000;

	private final ServerSocket serverSocket;
	private final Map<String, ServerSocketMessageEndpoint> endpoints = new ConcurrentHashMap<>();
	private final Set<MessageEndpoint> connectedEndpoints = Collections.synchronizedSet( new CopyOnWriteArraySet<>() );
	private final Set<ConnectionListener> connectionListeners = new CopyOnWriteArraySet<>();
	private volatile long reconnectionTimeout = ServerSocketMessageEndpoint.DEFAULT_RECONNECTION_TIMEOUT;

	private final ConnectionListener forwarder = new ConnectionListener() {
		@Override
		public void handleConnectionChange( MessageEndpoint endpoint, boolean connected ) {
			if( connected ) {
				connectedEndpoints.add( endpoint );
			} else {
				connectedEndpoints.remove( endpoint );
			}
			for( ConnectionListener listener : connectionListeners ) {
				listener.handleConnectionChange( endpoint, connected );
			}
		}
	};

	/**
	 * Listens where the settings say.
	 */
	@Inject
	public SocketServerEndpoint() throws IOException {
		this( hostSetting(), Integer.getInteger( PORT_SETTING, DEFAULT_PORT ) );
	}

	/**
	 * Listens on the port (0: any free one) of the address (null: every address).
	 */
	public SocketServerEndpoint( InetAddress host, int port ) throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress( true );
		serverSocket.bind( new InetSocketAddress( host, port ) );
		Thread acceptor = new Thread( this::acceptLoop, "agent-socket-server" );
		acceptor.setDaemon( true );
		acceptor.start();
		log.info( "Listening for controllers on {}", serverSocket.getLocalSocketAddress() );
	}

	private static InetAddress hostSetting() throws IOException {
		String host = System.getProperty( HOST_SETTING );
		return host == null || host.isEmpty() ? null : InetAddress.getByName( host );
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/**
	 * The address listened on; the wildcard address for every address.
	 */
	public InetAddress getAddress() {
		return serverSocket.getInetAddress();
	}

	/**
	 * Stops listening and closes every controller connection.
	 */
	public void stop() {
		try {
			serverSocket.close();
		} catch( IOException e ) {
			log.debug( "Closing the server socket failed", e );
		}
		for( ServerSocketMessageEndpoint endpoint : endpoints.values() ) {
			endpoint.close();
		}
	}

	private void acceptLoop() {
		while( !serverSocket.isClosed() ) {
			try {
				Socket socket = serverSocket.accept();
				Thread handshake = new Thread( () -> handshake( socket ), "agent-handshake " + socket.getRemoteSocketAddress() );
				handshake.setDaemon( true );
				handshake.start();
			} catch( IOException e ) {
				if( !serverSocket.isClosed() ) {
					log.warn( "Accepting a controller connection failed", e );
				}
			}
		}
	}

	/**
	 * Reads the controller's init message ({agentVersion, agentId}), answers with this agent's
	 * version and, if the versions agree, hands the socket to the controller's endpoint. A
	 * controller of another version is refused: the connection is closed after the answer.
	 */
	private void handshake( Socket socket ) {
		try {
			socket.setSoTimeout( HANDSHAKE_TIMEOUT );
			ObjectOutputStream out = new ObjectOutputStream( socket.getOutputStream() );
			out.flush();
			ObjectInputStream in = new ObjectInputStream( socket.getInputStream() );
			in.setObjectInputFilter( OpenableMessageEndPoint.MESSAGE_FILTER );
			Object[] message = ( Object[] )in.readObject();
			if( !INIT_CHANNEL.equals( message[0] ) || !( message[1] instanceof Map ) ) {
				log.warn( "Refused a connection from {}: no handshake", socket.getRemoteSocketAddress() );
				socket.close();
				return;
			}
			Map<?, ?> init = ( Map<?, ?> )message[1];
			String version = String.valueOf( init.get( "agentVersion" ) );
			out.writeObject( new Object[] { INIT_CHANNEL, PROTOCOL_VERSION } );
			out.reset();
			out.flush();
			if( !PROTOCOL_VERSION.equals( version ) ) {
				log.warn( "Refused controller {} at {}: {}", init.get( "agentId" ), socket.getRemoteSocketAddress(),
						new VersionMismatchException( version ).getMessage() );
				socket.close();
				return;
			}
			socket.setSoTimeout( 0 );
			String controllerId = String.valueOf( init.get( "agentId" ) );
			ServerSocketMessageEndpoint endpoint = endpoints.computeIfAbsent( controllerId, id -> {
				ServerSocketMessageEndpoint created = new ServerSocketMessageEndpoint( this, id );
				created.setReconnectionTimeout( reconnectionTimeout );
				created.addConnectionListener( forwarder );
				return created;
			} );
			log.info( "Controller {} connected from {}", controllerId, socket.getRemoteSocketAddress() );
			endpoint.attach( socket, out, in );
		} catch( IOException | ClassNotFoundException | ClassCastException | ArrayIndexOutOfBoundsException e ) {
			log.warn( "Handshake with {} failed: {}", socket.getRemoteSocketAddress(), e.toString() );
			try {
				socket.close();
			} catch( IOException ignored ) {
				// already closed
			}
		}
	}

	/**
	 * Called when an endpoint's connection is lost: the endpoint is dropped unless its controller
	 * reconnects within the reconnection timeout.
	 */
	void connectionLost( ServerSocketMessageEndpoint endpoint ) {
		ScheduledExecutor.getInstance().schedule( () -> {
			if( !endpoint.isSendRecieveInProcess() ) {
				remove( endpoint );
			}
		}, endpoint.getReconnectionTimeout(), TimeUnit.MILLISECONDS );
	}

	/**
	 * Drops the endpoint; its listeners hear that it is disconnected.
	 */
	void remove( ServerSocketMessageEndpoint endpoint ) {
		if( endpoints.remove( endpoint.getControllerId(), endpoint ) ) {
			log.info( "Controller {} disconnected", endpoint.getControllerId() );
			endpoint.informDisconnected();
		}
	}

	@Override
	public Set<MessageEndpoint> getConnectedEndpoints() {
		return connectedEndpoints;
	}

	@Override
	public void setReconnectionTimeout( long reconnectionTimeout ) {
		this.reconnectionTimeout = reconnectionTimeout;
		for( ServerSocketMessageEndpoint endpoint : endpoints.values() ) {
			endpoint.setReconnectionTimeout( reconnectionTimeout );
		}
	}

	@Override
	public void addConnectionListener( ConnectionListener connectionListener ) {
		connectionListeners.add( connectionListener );
	}

	@Override
	public void removeConnectionListener( ConnectionListener connectionListener ) {
		connectionListeners.remove( connectionListener );
	}
}
