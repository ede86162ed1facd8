package com.eviware.loadui.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.agent.LoadUIAgent;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.statistics.DataPoint;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.tools.LoadTestRunner;
import com.sun.net.httpserver.HttpServer;
import com.welvitro.load.facade.LoadTestFacade;

/**
 * The command-line runner with an agent: the sample project's scene runs on an agent started in a
 * child process on loopback; the agent's counts come back to the runner, its statistics reach the
 * controller's store under the agent's name and are gathered into the project's running virtual users.
 */
public class RemoteRunTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void sceneRunsOnTheAgentAndItsCountsComeBack() throws Exception
	{
		String loopback = InetAddress.getLoopbackAddress().getHostAddress();
		AtomicInteger requests = new AtomicInteger();
		HttpServer server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		server.createContext( "/", exchange -> {
			requests.incrementAndGet();
			try
			{
				Thread.sleep( 400 );
			}
			catch( InterruptedException e )
			{
				Thread.currentThread().interrupt();
			}
			exchange.sendResponseHeaders( 200, -1 );
			exchange.close();
		} );
		server.setExecutor( Executors.newCachedThreadPool() );
		server.start();
		String target = "http://" + loopback + ":" + server.getAddress().getPort() + "/";
		int port;
		int discoveryPort;
		try( ServerSocket socket = new ServerSocket( 0 ); DatagramSocket datagramSocket = new DatagramSocket( 0 ) )
		{
			port = socket.getLocalPort();
			discoveryPort = datagramSocket.getLocalPort();
		}
		Process agent = new ProcessBuilder( ProcessHandle.current().info().command().get(), "-cp",
				System.getProperty( "java.class.path" ), "-Dtarget=" + target, "-Dloadui.agent.host=" + loopback,
				"-Dloadui.agent.port=" + port, "-Dloadui.discovery.port=" + discoveryPort, "-Dready.dataDir="
						+ tmp.newFolder( "agent" ), LoadUIAgent.class.getName() ).redirectErrorStream( true ).start();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread( () -> new BufferedReader( new InputStreamReader( agent.getInputStream() ) ).lines()
				.forEach( lines::add ) );
		reader.setDaemon( true );
		reader.start();
		PrintStream stdout = System.out;
		InputStream stdin = System.in;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		LoadUITestCmdLineRunner runner = LoadTestRunner.createRunner();
		try
		{
			String line;
			do
				line = lines.poll( 60, TimeUnit.SECONDS );
			while( line != null && !line.contains( "has started" ) );
			assertNotNull( "the agent did not start", line );

			System.setProperty( "ready.dataDir", tmp.newFolder( "controller" ).getPath() );
			File project = new File( getClass().getResource( "sample-project.xml" ).toURI() );
			System.setOut( new PrintStream( out, true ) );
			System.setIn( new ByteArrayInputStream( new byte[0] ) );
			assertTrue( runner.start( LoadTestRunner.parse( "-n", "Load Test", "-L", "4", "-a", loopback + ":" + port ),
					new WorkspaceImpl().importProject( project.getPath() ) ) );
		}
		finally
		{
			System.setOut( stdout );
			System.setIn( stdin );
			agent.destroy();
			agent.waitFor( 10, TimeUnit.SECONDS );
			server.stop( 0 );
		}
		String output = new String( out.toByteArray(), StandardCharsets.UTF_8 );
		Matcher last = Pattern.compile( "Final results: time \\S+, samples (\\d+), failures 0" ).matcher( output );
		assertTrue( output, last.find() );
		// the agent's JVM was given the server as "target": its requests arrived, and their counts with them
		assertTrue( output, requests.get() > 0 && Integer.parseInt( last.group( 1 ) ) > 0 );

		Field field = LoadUITestCmdLineRunner.class.getDeclaredField( "loadTestFacade" );
		field.setAccessible( true );
		LoadTestFacade facade = ( LoadTestFacade )field.get( runner );
		Execution execution = facade.getLastExecution();
		ComponentItem testCaseRunner = facade.getScenarios().get( 0 ).getSceneItem().getComponentByCategory( "Runners" );
		StatisticVariable started = testCaseRunner.getStatisticVariable( "Requests" );
		Set<String> sources = started.getSources();
		sources.remove( "main" );
		assertEquals( 1, sources.size() );
		List<DataPoint<Number>> total = started.getStatistic( "TOTAL", sources.iterator().next() ).getPeriodList( 0,
				execution.getLength(), 0, execution );
		// about 5 test case runs a second for 4 s
		assertTrue( total.toString(), total.get( total.size() - 1 ).getValue().longValue() >= 10 );
		long mostRunning = 0;
		for( DataPoint<Number> point : facade.getProjectItem().getStatisticVariable( "Running VU" ).getStatistic( "TOTAL",
				"main" ).<DataPoint<Number>> getPeriodList( 0, execution.getLength(), 0, execution ) )
			mostRunning = Math.max( mostRunning, point.getValue().longValue() );
		// each run takes 0.4 s: two at a time
		assertTrue( "virtual users: " + mostRunning, mostRunning >= 1 && mostRunning <= 4 );
	}
}
