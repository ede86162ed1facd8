/*
 * Tests the handshake and message flow between ClientSocketMessageEndpoint on the controller side
 * and SocketServerEndpoint on the agent side, over loopback sockets on free ports. Messages travel
 * as serialized Object[] pairs of channel and payload. The handshake runs on "/service/init": the
 * controller sends its version and id, and the agent answers with its version. Some tests play one
 * side with a raw socket or a thread acting as agent, to send a wrong version or an unexpected
 * class. The received queue collects "/agent" and "/error" payloads plus any exception from that
 * thread, and @After releases whichever endpoints a test created.
 */
package com.eviware.loadui.impl.messaging.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.eviware.loadui.api.messaging.VersionMismatchException;
import com.eviware.loadui.impl.testevents.TestEventManagerImpl;
import com.eviware.loadui.util.messaging.ChannelRoutingSupport;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/** A controller's endpoint (022) and the agent's socket server on loopback. */
public class SocketMessagingTest
{
	private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

	private final TestEventManagerImpl testEvents = new TestEventManagerImpl();
	private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
	private SocketServerEndpoint agent;
	private ClientSocketMessageEndpoint controller;

	/**
	 * Either field may be null, because not every test creates both sides.
	 */
	@After
	public void stop()
	{
		if( controller != null )
			controller.release();
		if( agent != null )
			agent.stop();
	}

	private ClientSocketMessageEndpoint connect( int port )
	{
		controller = new ClientSocketMessageEndpoint( "controller-1", LOOPBACK.getHostAddress(), port,
				new ChannelRoutingSupport(), testEvents );
		controller.addMessageListener( "/agent", ( channel, endpoint, data ) -> received.add( data ) );
		controller.addMessageListener( "/error", ( channel, endpoint, data ) -> received.add( data ) );
		return controller;
	}

	/** An agent on the given socket that reads the controller's handshake, sends the messages and waits for done. */
	private void answerAs( ServerSocket otherAgent, CountDownLatch done, Object[]... messages )
	{
		// A separate thread because accept() blocks until the test opens the controller
		// afterwards.
		new Thread( () -> {
			try( Socket socket = otherAgent.accept() )
			{
				ObjectOutputStream out = new ObjectOutputStream( socket.getOutputStream() );
				// The ObjectOutputStream constructor writes a stream header; flushing it lets the
				// peer's ObjectInputStream constructor, which blocks on that header, finish.
				out.flush();
				// Reads and discards the controller's handshake before answering.
				new ObjectInputStream( socket.getInputStream() ).readObject();
				for( Object[] message : messages )
					out.writeObject( message );
				out.flush();
				// Keeps the socket open until the test is done or 10 seconds pass, so the
				// controller sees the messages rather than a close.
				done.await( 10, TimeUnit.SECONDS );
			}
			catch( Exception e )
			{
				// Failures go to the same queue the test polls, so they show up in its assertion
				// message.
				received.add( e );
			}
		} ).start();
	}

	@Test
	public void controllerIsHandshakenAndMessagesFlowBothWays() throws Exception
	{
		agent = new SocketServerEndpoint( LOOPBACK, 0 );
		// Each new connection gets a "/agent" listener that replies on the same channel.
		agent.addConnectionListener( ( endpoint, connected ) -> {
			if( connected )
				endpoint.addMessageListener( "/agent", ( channel, from, data ) -> from.sendMessage( channel, "answer to " + data ) );
		} );

		// Sent before open(), so it has to wait for the handshake before it reaches the agent.
		connect( agent.getPort() ).sendMessage( "/agent", "hello" );
		controller.open();

		assertEquals( "answer to hello", received.poll( 10, TimeUnit.SECONDS ) );
		assertTrue( controller.isInitialized() );
		// The accepted controller is the one connection the agent holds.
		assertEquals( 1, agent.getConnectedEndpoints().size() );
		assertTrue( testEvents.getMessages().isEmpty() );
	}

	@Test
	public void agentRefusesAControllerOfAnotherVersion() throws Exception
	{
		agent = new SocketServerEndpoint( LOOPBACK, 0 );
		try( Socket socket = new Socket( LOOPBACK, agent.getPort() ) )
		{
			ObjectOutputStream out = new ObjectOutputStream( socket.getOutputStream() );
			// Version 55 against the agent's 56; the agent answers with its own version and then
			// closes.
			out.writeObject( new Object[] { "/service/init", Map.of( "agentVersion", "55", "agentId", "old-controller" ) } );
			out.flush();
			ObjectInputStream in = new ObjectInputStream( socket.getInputStream() );
			assertArrayEquals( new Object[] { "/service/init", "56" }, ( Object[] )in.readObject() );
			// read() returning -1 after the reply means end of stream.
			assertEquals( "the agent closes the connection", -1, in.read() );
		}
		// A refused controller is not kept as a connected endpoint.
		assertTrue( agent.getConnectedEndpoints().isEmpty() );
	}

	@Test
	public void controllerRefusesAnAgentOfAnotherVersion() throws Exception
	{
		CountDownLatch done = new CountDownLatch( 1 );
		// Port 0 picks a free port; the backlog of 1 is enough for the single connection.
		try( ServerSocket otherAgent = new ServerSocket( 0, 1, LOOPBACK ) )
		{
			answerAs( otherAgent, done, new Object[] { "/service/init", "55" } );

			connect( otherAgent.getLocalPort() ).open();

			// Either the VersionMismatchException from "/error" or an exception from the agent
			// thread; String.valueOf shows which one arrived.
			Object error = received.poll( 10, TimeUnit.SECONDS );
			// Lets the agent thread close its socket once the result is in.
			done.countDown();
			assertTrue( String.valueOf( error ), error instanceof VersionMismatchException );
			assertEquals( "55", ( ( VersionMismatchException )error ).getMismatchedVersion() );
			assertEquals( "Cannot connect to the agent: it speaks protocol version 55, this controller speaks version 56",
					testEvents.getMessages().get( 0 ).getMessage() );
		}
	}

	@Test
	public void agentRefusesAHandshakeHoldingAClassNoMessageCarries() throws Exception
	{
		agent = new SocketServerEndpoint( LOOPBACK, 0 );
		try( Socket socket = new Socket( LOOPBACK, agent.getPort() ) )
		{
			ObjectOutputStream out = new ObjectOutputStream( socket.getOutputStream() );
			// A File in the handshake map; the agent closes without a reply, so readObject fails
			// with an IOException.
			out.writeObject( new Object[] { "/service/init", Map.of( "agentVersion", "56", "agentId", new File( "controller" ) ) } );
			out.flush();
			ObjectInputStream in = new ObjectInputStream( socket.getInputStream() );
			assertThrows( "the agent closes the connection unanswered", IOException.class, in::readObject );
		}
	}

	@Test
	public void controllerDropsAnAgentSendingAClassNoMessageCarries() throws Exception
	{
		CountDownLatch done = new CountDownLatch( 1 );
		try( ServerSocket otherAgent = new ServerSocket( 0, 1, LOOPBACK ) )
		{
			// A good handshake, then "hello", then a File payload, then "after".
			answerAs( otherAgent, done, new Object[] { "/service/init", "56" }, new Object[] { "/agent", "hello" },
					new Object[] { "/agent", new File( "a file" ) }, new Object[] { "/agent", "after" } );

			connect( otherAgent.getLocalPort() ).open();

			assertEquals( "hello", received.poll( 10, TimeUnit.SECONDS ) );
			// Nothing arrives after "hello": neither the File message nor the "after" behind it is
			// delivered.
			assertNull( received.poll( 1, TimeUnit.SECONDS ) );
			done.countDown();
		}
	}
}
