package com.eviware.loadui.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.eviware.loadui.api.discovery.AgentDiscovery;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.impl.discovery.AgentDiscoveryImpl;
import com.eviware.loadui.impl.messaging.socket.ClientSocketMessageEndpoint;
import com.eviware.loadui.impl.testevents.TestEventManagerImpl;
import com.eviware.loadui.util.messaging.ChannelRoutingSupport;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Writer;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the agent in its own JVM on loopback, as its start command does. */
public class LoadUIAgentTest
{
	private static final String LOOPBACK = InetAddress.getLoopbackAddress().getHostAddress();

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void agentStartsAnswersAControllerIsFoundAndStopsOnExit() throws Exception
	{
		int port;
		int discoveryPort;
		try( ServerSocket socket = new ServerSocket( 0 ); DatagramSocket datagramSocket = new DatagramSocket( 0 ) )
		{
			port = socket.getLocalPort();
			discoveryPort = datagramSocket.getLocalPort();
		}
		Process agent = new ProcessBuilder( ProcessHandle.current().info().command().get(), "-cp",
				System.getProperty( "java.class.path" ), "-Dloadui.agent.host=" + LOOPBACK, "-Dloadui.agent.port=" + port,
				"-Dloadui.discovery.port=" + discoveryPort, "-Dready.dataDir=" + tmp.getRoot(), LoadUIAgent.class.getName() )
				.redirectErrorStream( true ).start();
		BlockingQueue<String> output = new LinkedBlockingQueue<>();
		Thread reader = new Thread( () -> new BufferedReader( new InputStreamReader( agent.getInputStream() ) ).lines().forEach(
				line -> {
					System.err.println( "agent: " + line );
					output.add( line );
				} ) );
		reader.setDaemon( true );
		reader.start();
		ClientSocketMessageEndpoint controller = null;
		try
		{
			String line;
			do
				line = output.poll( 60, TimeUnit.SECONDS );
			while( line != null && !line.contains( "has started" ) );
			assertNotNull( "the agent printed no started line", line );

			TestEventManagerImpl testEvents = new TestEventManagerImpl();
			BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
			controller = new ClientSocketMessageEndpoint( "controller-1", LOOPBACK, port, new ChannelRoutingSupport(),
					testEvents );
			controller.addMessageListener( AgentItem.AGENT_CHANNEL, ( channel, endpoint, data ) -> answers.add( data ) );
			controller.sendMessage( AgentItem.AGENT_CHANNEL, new HashMap<>( Map.of( "startTimeCheck", "1", "timeCheck", "1" ) ) );
			controller.open();
			Map<?, ?> answer = ( Map<?, ?> )answers.poll( 20, TimeUnit.SECONDS );
			assertNotNull( "the agent did not answer", answer );
			assertEquals( "1", answer.get( "startTimeCheck" ) );
			assertNotEquals( "the agent puts its own time in", "1", answer.get( "timeCheck" ) );
			assertTrue( testEvents.getMessages().isEmpty() );

			System.setProperty( AgentDiscoveryImpl.PORT_SETTING, String.valueOf( discoveryPort ) );
			Collection<AgentDiscovery.AgentReference> found = new AgentDiscoveryImpl().getDiscoveredAgents();
			assertEquals( Arrays.asList( port ), found.stream().map( AgentDiscovery.AgentReference::getPort ).toList() );

			Writer stdin = new java.io.OutputStreamWriter( agent.getOutputStream(), StandardCharsets.UTF_8 );
			stdin.write( "exit\n" );
			stdin.flush();
			assertTrue( "the agent did not stop", agent.waitFor( 30, TimeUnit.SECONDS ) );
			assertEquals( 0, agent.exitValue() );
		}
		finally
		{
			System.clearProperty( AgentDiscoveryImpl.PORT_SETTING );
			if( controller != null )
				controller.release();
			agent.destroyForcibly();
		}
	}
}
