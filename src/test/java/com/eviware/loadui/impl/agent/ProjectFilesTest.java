package com.eviware.loadui.impl.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.agent.LoadUIAgent;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.tools.LoadTestRunner;
import com.sun.net.httpserver.HttpServer;

/**
 * A project whose request step reads its body from a file beside the project runs on an agent in a
 * child process: the agent keeps a copy of the file with the controller's checksum, the step there
 * sends the copy's content, and after the file changes the next run brings the new content.
 */
public class ProjectFilesTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test( timeout = 100000 )
	public void theAgentRunsOnACopyOfTheProjectsFileKeptCurrentEachRun() throws Exception
	{
		String loopback = InetAddress.getLoopbackAddress().getHostAddress();
		Set<String> bodies = ConcurrentHashMap.newKeySet();
		HttpServer server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		server.createContext( "/", exchange -> {
			bodies.add( new String( exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8 ) );
			exchange.sendResponseHeaders( 200, -1 );
			exchange.close();
		} );
		server.start();
		File projectDir = tmp.newFolder( "project" );
		File project = new File( projectDir, "project.xml" );
		String sample = new String( getClass().getResourceAsStream( "/com/eviware/loadui/cmd/sample-project.xml" )
				.readAllBytes(), StandardCharsets.UTF_8 );
		Files.writeString( project.toPath(), sample.replace( "method=\"GET\"", "method=\"POST\" contentFile=\"body.txt\"" ) );
		File body = new File( projectDir, "body.txt" );
		File agentData = tmp.newFolder( "agent" );
		int port;
		int discoveryPort;
		try( ServerSocket socket = new ServerSocket( 0 ); DatagramSocket datagramSocket = new DatagramSocket( 0 ) )
		{
			port = socket.getLocalPort();
			discoveryPort = datagramSocket.getLocalPort();
		}
		Process agent = new ProcessBuilder( ProcessHandle.current().info().command().get(), "-cp",
				System.getProperty( "java.class.path" ), "-Dtarget=http://" + loopback + ":" + server.getAddress().getPort()
						+ "/", "-Dloadui.agent.host=" + loopback, "-Dloadui.agent.port=" + port, "-Dloadui.discovery.port="
						+ discoveryPort, "-Dready.dataDir=" + agentData, LoadUIAgent.class.getName() )
				.redirectErrorStream( true ).start();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread( () -> new BufferedReader( new InputStreamReader( agent.getInputStream() ) ).lines()
				.forEach( lines::add ) );
		reader.setDaemon( true );
		reader.start();
		InputStream stdin = System.in;
		try
		{
			String line;
			do
				line = lines.poll( 60, TimeUnit.SECONDS );
			while( line != null && !line.contains( "has started" ) );
			assertNotNull( "the agent did not start", line );
			System.setProperty( "ready.dataDir", tmp.newFolder( "controller" ).getPath() );
			for( String content : new String[] { "first body", "second, longer body" } )
			{
				Files.writeString( body.toPath(), content );
				bodies.clear();
				System.setIn( new ByteArrayInputStream( new byte[0] ) );
				assertTrue( LoadTestRunner.createRunner().start(
						LoadTestRunner.parse( "-n", "Load Test", "-L", "2", "-a", loopback + ":" + port ),
						new WorkspaceImpl().importProject( project.getPath() ) ) );
				assertEquals( Set.of( content ), bodies );
				File copy = new File( agentData, "loadui/agent-projects/436136ca-bf6b-4423-bb39-4ae60a3bbb10/body.txt" );
				assertEquals( FileUtils.checksumCRC32( body ), FileUtils.checksumCRC32( copy ) );
			}
		}
		finally
		{
			System.setIn( stdin );
			agent.destroy();
			agent.waitFor( 10, TimeUnit.SECONDS );
			server.stop( 0 );
		}
	}
}
