/*
 * Starts the agent in a child process with a temporary data folder, then checks three things on it
 * in order. First, a socket endpoint acting as controller gets an answer to a time check on the
 * agent channel. Second, discovery aimed at the agent's discovery port finds exactly that one
 * agent at its message port. Third, writing "exit" to the agent's standard input ends the process
 * with status 0. The discovery port is a JVM-wide system property, so the finally block clears it,
 * releases the controller and kills the process even when an assertion fails early.
 */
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
import com.eviware.loadui.test.ChildAgent;
import com.eviware.loadui.util.messaging.ChannelRoutingSupport;

import java.io.Writer;
import java.net.InetAddress;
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
		ChildAgent agent = new ChildAgent( tmp.getRoot() );
		// Null until built, so the finally block releases only a controller that exists.
		ClientSocketMessageEndpoint controller = null;
		try
		{
			TestEventManagerImpl testEvents = new TestEventManagerImpl();
			BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
			controller = new ClientSocketMessageEndpoint( "controller-1", LOOPBACK, agent.port, new ChannelRoutingSupport(),
					testEvents );
			// Registered before open() so an answer coming in right after the connection opens has
			// a listener to land in.
			controller.addMessageListener( AgentItem.AGENT_CHANNEL, ( channel, endpoint, data ) -> answers.add( data ) );
			// Sent before open(); the test relies on the endpoint passing it on once the
			// connection is up.
			controller.sendMessage( AgentItem.AGENT_CHANNEL, new HashMap<>( Map.of( "startTimeCheck", "1", "timeCheck", "1" ) ) );
			controller.open();
			// poll gives null after 20 seconds without an answer, which the next assertion
			// reports.
			Map<?, ?> answer = ( Map<?, ?> )answers.poll( 20, TimeUnit.SECONDS );
			assertNotNull( "the agent did not answer", answer );
			assertEquals( "1", answer.get( "startTimeCheck" ) );
			// startTimeCheck comes back unchanged while timeCheck is replaced, so the reply shows
			// the agent handled the message rather than echoing it.
			assertNotEquals( "the agent puts its own time in", "1", answer.get( "timeCheck" ) );
			// No test event means no connection or version error was reported during the exchange.
			assertTrue( testEvents.getMessages().isEmpty() );

			// Discovery takes its port from this system property, so it looks at the child agent's
			// discovery port.
			System.setProperty( AgentDiscoveryImpl.PORT_SETTING, String.valueOf( agent.discoveryPort ) );
			Collection<AgentDiscovery.AgentReference> found = new AgentDiscoveryImpl().getDiscoveredAgents();
			// Comparing whole lists checks both that exactly one agent was found and that its port
			// is the message port.
			assertEquals( Arrays.asList( agent.port ), found.stream().map( AgentDiscovery.AgentReference::getPort ).toList() );

			Writer stdin = new java.io.OutputStreamWriter( agent.process.getOutputStream(), StandardCharsets.UTF_8 );
			// two lines at once, as piped input gives them: the exit after the first line still stops the agent
			stdin.write( "hello\nexit\n" );
			stdin.flush();
			// waitFor returns false when the 30 seconds pass with the process still alive.
			assertTrue( "the agent did not stop", agent.process.waitFor( 30, TimeUnit.SECONDS ) );
			assertEquals( 0, agent.process.exitValue() );
		}
		finally
		{
			System.clearProperty( AgentDiscoveryImpl.PORT_SETTING );
			if( controller != null )
				controller.release();
			// Has no effect on a process that already exited; it matters only when an earlier step
			// failed.
			agent.process.destroyForcibly();
		}
	}
}
