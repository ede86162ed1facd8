package com.eviware.loadui.impl.discovery;

import com.eviware.loadui.impl.messaging.socket.SocketServerEndpoint;
import com.eviware.loadui.impl.agent.ControllerImpl;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lets controllers find this agent: answers each discovery query that reaches the discovery port
 * (UDP, setting "loadui.discovery.port", default 1991) with the agent's id, a default label (the host name) and
 * the port controllers connect to. A discovery port that is taken (e.g. by another agent on the
 * same machine) only makes the agent unfindable; it still starts.
 */
@Singleton
public class DiscoveryResponder
{
	private static final Logger log = LoggerFactory.getLogger( DiscoveryResponder.class );

	private final DatagramSocket socket;
	private final String answer;

	@Inject
	public DiscoveryResponder( ControllerImpl controller, SocketServerEndpoint serverEndpoint )
	{
		this( controller.getAgentId(), serverEndpoint.getAddress(), serverEndpoint.getPort(), Integer.getInteger(
				AgentDiscoveryImpl.PORT_SETTING, AgentDiscoveryImpl.DEFAULT_PORT ) );
	}

	/**
	 * Answers on the discovery port of the address controllers connect to (the agent's host
	 * setting; every address by default).
	 */
	public DiscoveryResponder( String agentId, InetAddress address, int agentPort, int discoveryPort )
	{
		// Built once, so the host name is looked up only at construction. With agent id "a1" and
		// port 1991 the answer is ANSWER followed by "\nid=a1\nlabel=<host name>\nport=1991\n".
		answer = AgentDiscoveryImpl.ANSWER + "\nid=" + agentId + "\nlabel=" + hostName() + "\nport=" + agentPort + "\n";
		socket = open( address, discoveryPort );
		// A null socket means the port could not be bound. No thread is started then, and the
		// agent runs without answering discovery queries.
		if( socket != null )
		{
			Thread thread = new Thread( this::respond, "agent-discovery-responder" );
			thread.setDaemon( true );
			thread.start();
			log.info( "Answering discovery queries on {}", socket.getLocalSocketAddress() );
		}
	}

	private static DatagramSocket open( InetAddress address, int port )
	{
		try
		{
			// The socket is made unbound so that SO_REUSEADDR is set before bind; set after
			// binding, the option is not guaranteed to take effect.
			DatagramSocket datagramSocket = new DatagramSocket( null );
			datagramSocket.setReuseAddress( true );
			datagramSocket.bind( new InetSocketAddress( address, port ) );
			return datagramSocket;
		}
		catch( SocketException e )
		{
			// Binding failures are logged rather than thrown, so the agent still starts.
			log.warn( "Cannot answer discovery queries on UDP port {} of {}: {}", port, address, e.getMessage() );
			return null;
		}
	}

	private static String hostName()
	{
		try
		{
			return InetAddress.getLocalHost().getHostName();
		}
		catch( IOException e )
		{
			return "localhost";
		}
	}

	private void respond()
	{
		// Datagrams longer than 512 bytes are cut to the buffer's length. The reply bytes are
		// encoded once and reused for every answer.
		byte[] buffer = new byte[512];
		byte[] reply = answer.getBytes( StandardCharsets.UTF_8 );
		while( !socket.isClosed() )
		{
			try
			{
				// A new packet is made on every pass because receive() shrinks the packet's length
				// to the datagram it got; a reused packet would cut later queries to the earlier
				// length.
				DatagramPacket query = new DatagramPacket( buffer, buffer.length );
				socket.receive( query );
				String text = new String( query.getData(), query.getOffset(), query.getLength(), StandardCharsets.UTF_8 );
				// trim() lets a query carry surrounding whitespace, such as a trailing newline.
				// Any other text gets no answer.
				if( AgentDiscoveryImpl.QUERY.equals( text.trim() ) )
					socket.send( new DatagramPacket( reply, reply.length, query.getSocketAddress() ) );
			}
			catch( IOException e )
			{
				// Once the socket is closed, receive() throws and the loop ends without logging.
				// Other failures are logged and the loop goes on.
				if( !socket.isClosed() )
					log.debug( "Answering a discovery query failed", e );
			}
		}
	}
}
