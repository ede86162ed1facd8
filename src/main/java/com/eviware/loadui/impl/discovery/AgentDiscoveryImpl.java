/*
 * Discovers agents over UDP. getDiscoveredAgents sends one query datagram, then keeps receiving
 * answers until the configured wait runs out, and parse turns each valid answer into an
 * AgentReference. Answers are keyed by agent id, so an agent that answers twice appears once, in
 * the order first seen. A socket failure is logged, and whatever was collected so far is returned.
 */
package com.eviware.loadui.impl.discovery;

import com.eviware.loadui.api.discovery.AgentDiscovery;

import java.io.IOException;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Finds agents: each call sends a discovery query to the discovery address and port (settings
 * "loadui.discovery.address", default this machine, and "loadui.discovery.port") and collects the
 * answers that come within the wait ("loadui.discovery.wait", ms). To find agents on the local
 * network, point the address at its broadcast address.
 */
public class AgentDiscoveryImpl implements AgentDiscovery
{
	private static final Logger log = LoggerFactory.getLogger( AgentDiscoveryImpl.class );

	public static final String PORT_SETTING = "loadui.discovery.port";
	public static final String ADDRESS_SETTING = "loadui.discovery.address";
	public static final String WAIT_SETTING = "loadui.discovery.wait";
	public static final int DEFAULT_PORT = 1991;
	private static final int DEFAULT_WAIT = 1000;

	/**
	 * These are the query payload and the first line every answer must carry, compared as exact
	 * strings.
	 */
	static final String QUERY = "loadui-agent-discovery";
	static final String ANSWER = "loadui-agent";

	@Override
	public Collection<AgentReference> getDiscoveredAgents()
	{
		Map<String, AgentReference> agents = new LinkedHashMap<>();
		// Try-with-resources closes the socket on every exit, including the timeout break and an
		// IOException.
		try( DatagramSocket socket = new DatagramSocket() )
		{
			// Needed for sending to a broadcast address.
			socket.setBroadcast( true );
			String address = System.getProperty( ADDRESS_SETTING );
			// An unset or empty setting means loopback. getByName may resolve a host name and
			// throws on failure, which the catch below handles.
			InetAddress target = address == null || address.isEmpty() ? InetAddress.getLoopbackAddress() : InetAddress
					.getByName( address );
			byte[] query = QUERY.getBytes( StandardCharsets.UTF_8 );
			socket.send( new DatagramPacket( query, query.length, target, Integer.getInteger( PORT_SETTING, DEFAULT_PORT ) ) );

			// An absolute deadline keeps the total wait bounded however many answers arrive.
			long end = System.currentTimeMillis() + Integer.getInteger( WAIT_SETTING, DEFAULT_WAIT );
			byte[] buffer = new byte[512];
			for( long left = end - System.currentTimeMillis(); left > 0; left = end - System.currentTimeMillis() )
			{
				// Each receive waits only for the time left: with a 1000 ms wait and 300 ms used,
				// the timeout is 700 ms.
				socket.setSoTimeout( ( int )left );
				DatagramPacket answer = new DatagramPacket( buffer, buffer.length );
				try
				{
					socket.receive( answer );
				}
				catch( SocketTimeoutException e )
				{
					// A timeout means the deadline passed with no further answer, so the loop ends
					// normally.
					break;
				}
				AgentReference agent = parse( answer );
				// Unparseable answers are ignored. A later answer with the same id replaces the
				// earlier value but keeps its position.
				if( agent != null )
					agents.put( agent.getId(), agent );
			}
		}
		catch( IOException e )
		{
			// An IOException ends discovery early, but agents already found are still returned.
			log.warn( "Agent discovery failed: {}", e.getMessage() );
		}
		return agents.values();
	}

	/**
	 * An answer: the answer line, then id, label and port as properties. The host is where the
	 * answer came from.
	 */
	private static AgentReference parse( DatagramPacket packet ) throws IOException
	{
		String text = new String( packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8 );
		// Datagrams without the exact answer line and its newline, including stray queries, are
		// skipped.
		if( !text.startsWith( ANSWER + "\n" ) )
			return null;
		Properties properties = new Properties();
		// The rest of the text after the answer line is parsed as Java properties.
		properties.load( new StringReader( text.substring( ANSWER.length() + 1 ) ) );
		try
		{
			// The host comes from the sender's address, not the payload. A missing port gives
			// parseInt(null), which throws NumberFormatException and drops the answer.
			return new Reference( properties.getProperty( "id" ), properties.getProperty( "label" ), packet.getAddress()
					.getHostAddress(), Integer.parseInt( properties.getProperty( "port" ) ) );
		}
		catch( NumberFormatException e )
		{
			return null;
		}
	}

	private static class Reference implements AgentReference
	{
		private final String id;
		private final String label;
		private final String host;
		private final int port;

		Reference( String id, String label, String host, int port )
		{
			this.id = id;
			this.label = label;
			this.host = host;
			this.port = port;
		}

		@Override
		public String getId()
		{
			return id;
		}

		@Override
		public String getDefaultLabel()
		{
			return label;
		}

		@Override
		public String getUrl()
		{
			return "http://" + ( host.contains( ":" ) ? "[" + host + "]" : host ) + ":" + port + "/";
		}

		@Override
		public String getHost()
		{
			return host;
		}

		@Override
		public int getPort()
		{
			return port;
		}

		@Override
		public String toString()
		{
			return label + " (" + getUrl() + ")";
		}
	}
}
