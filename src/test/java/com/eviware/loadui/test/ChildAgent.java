/*
 * Reserves a free TCP port and a free UDP port by binding and closing sockets, then launches
 * LoadUIAgent in a child JVM. The child uses this JVM's java executable and class path, the
 * caller's properties, and the loopback host, both ports and the data directory as system
 * properties. A daemon thread echoes the child's merged output to stderr and queues each line. The
 * constructor blocks until a line containing "has started" appears, or fails after 60 seconds
 * without a line; stop ends the process.
 */
package com.eviware.loadui.test;

import static org.junit.Assert.assertNotNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.eviware.loadui.agent.LoadUIAgent;

/**
 * The agent, started as the README says, in a child JVM on loopback with free TCP and discovery ports
 * and the system properties given ("name=value"); made once the agent has printed that it started.
 */
public class ChildAgent
{
	public final int port;
	public final int discoveryPort;
	public final Process process;

	public ChildAgent( File dataDir, String... properties ) throws Exception
	{
		// Ports are read while the sockets are open and released when they close, so the agent can
		// bind them.
		try( ServerSocket socket = new ServerSocket( 0 ); DatagramSocket datagramSocket = new DatagramSocket( 0 ) )
		{
			port = socket.getLocalPort();
			discoveryPort = datagramSocket.getLocalPort();
		}
		// ProcessHandle gives this JVM's own java command; get throws if the platform does not
		// report it.
		List<String> command = new ArrayList<>( List.of( ProcessHandle.current().info().command().get(), "-cp",
				System.getProperty( "java.class.path" ) ) );
		for( String property : properties )
			command.add( "-D" + property );
		// The main class name comes last, since anything after it would be passed to the agent as
		// program arguments.
		command.addAll( List.of( "-Dloadui.agent.host=" + InetAddress.getLoopbackAddress().getHostAddress(),
				"-Dloadui.agent.port=" + port, "-Dloadui.discovery.port=" + discoveryPort, "-Dready.dataDir=" + dataDir,
				LoadUIAgent.class.getName() ) );
		// Merging stderr into stdout lets the single reader thread see every line.
		process = new ProcessBuilder( command ).redirectErrorStream( true ).start();
		BlockingQueue<String> output = new LinkedBlockingQueue<>();
		Thread reader = new Thread( () -> new BufferedReader( new InputStreamReader( process.getInputStream() ) ).lines()
				.forEach( line -> {
					System.err.println( "agent: " + line );
					output.add( line );
				} ) );
		// Daemon, so a child that keeps printing does not keep this JVM alive.
		reader.setDaemon( true );
		reader.start();
		String line;
		// The 60-second limit applies to each line, not the whole wait, so a child that keeps
		// printing can take longer.
		do
			line = output.poll( 60, TimeUnit.SECONDS );
		while( line != null && !line.contains( "has started" ) );
		// The child is killed before the assertion fails, so a hung agent does not outlive the
		// test.
		if( line == null )
			process.destroyForcibly();
		assertNotNull( "the agent did not start", line );
	}

	public void stop() throws InterruptedException
	{
		// Asks the process to end, then waits up to 10 seconds without checking whether it exited.
		process.destroy();
		process.waitFor( 10, TimeUnit.SECONDS );
	}
}
