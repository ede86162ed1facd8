/*
 * Runs the sample project's "Load Test" for 4 seconds through the command-line runner, with its
 * scene sent to an agent in a child process whose "target" is a loopback HTTP server that counts
 * requests and holds each one for 400 ms. Standard output is captured and standard input is
 * emptied during the run. The finally block restores both streams, then stops the agent and the
 * server, even if the run throws. Afterwards the printed final line and the agent's statistics,
 * read through the runner's private facade, are checked against the request count and timing.
 */
package com.eviware.loadui.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.statistics.DataPoint;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.test.ChildAgent;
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
		// Port 0 lets the system choose a free port, which is read back for the target URL below.
		HttpServer server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		server.createContext( "/", exchange -> {
			requests.incrementAndGet();
			try
			{
				// The 400 ms hold sets how long each run lasts, and the bound on running virtual
				// users at the end depends on it.
				Thread.sleep( 400 );
			}
			catch( InterruptedException e )
			{
				// The interrupt flag is restored, and the response below is still sent.
				Thread.currentThread().interrupt();
			}
			// A length of -1 sends the status with no body.
			exchange.sendResponseHeaders( 200, -1 );
			exchange.close();
		} );
		// A cached pool lets overlapping requests be answered in parallel instead of one after
		// another.
		server.setExecutor( Executors.newCachedThreadPool() );
		server.start();
		String target = "http://" + loopback + ":" + server.getAddress().getPort() + "/";
		ChildAgent agent = new ChildAgent( tmp.newFolder( "agent" ), "target=" + target );
		PrintStream stdout = System.out;
		InputStream stdin = System.in;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		LoadUITestCmdLineRunner runner = LoadTestRunner.createRunner();
		try
		{
			// This is set before the runner starts, so the controller's data goes to a fresh
			// temporary folder.
			System.setProperty( "ready.dataDir", tmp.newFolder( "controller" ).getPath() );
			File project = new File( getClass().getResource( "sample-project.xml" ).toURI() );
			System.setOut( new PrintStream( out, true ) );
			// An empty stream makes any read from standard input end at once.
			System.setIn( new ByteArrayInputStream( new byte[0] ) );
			// The agent is reached on the same loopback address as the server, at the child's
			// port.
			assertTrue( runner.start( LoadTestRunner.parse( "-n", "Load Test", "-L", "4", "-a", loopback + ":" + agent.port ),
					new WorkspaceImpl().importProject( project.getPath() ) ) );
		}
		finally
		{
			System.setOut( stdout );
			System.setIn( stdin );
			agent.stop();
			server.stop( 0 );
		}
		String output = new String( out.toByteArray(), StandardCharsets.UTF_8 );
		Matcher last = Pattern.compile( "Final results: time \\S+, samples (\\d+), failures 0" ).matcher( output );
		assertTrue( output, last.find() );
		// the agent's JVM was given the server as "target": its requests arrived, and their counts with them
		assertTrue( output, requests.get() > 0 && Integer.parseInt( last.group( 1 ) ) > 0 );

		// The facade is a private field of the runner, so it is read by reflection after the run.
		Field field = LoadUITestCmdLineRunner.class.getDeclaredField( "loadTestFacade" );
		field.setAccessible( true );
		LoadTestFacade facade = ( LoadTestFacade )field.get( runner );
		Execution execution = facade.getLastExecution();
		ComponentItem testCaseRunner = facade.getScenarios().get( 0 ).getSceneItem().getComponentByCategory( "Runners" );
		StatisticVariable started = testCaseRunner.getStatisticVariable( "Requests" );
		Set<String> sources = started.getSources();
		// Dropping the controller's own "main" source must leave exactly one source, the agent's.
		sources.remove( "main" );
		assertEquals( 1, sources.size() );
		List<DataPoint<Number>> total = started.getStatistic( "TOTAL", sources.iterator().next() ).getPeriodList( 0,
				execution.getLength(), 0, execution );
		// about 5 test case runs a second for 4 s
		assertTrue( total.toString(), total.get( total.size() - 1 ).getValue().longValue() >= 10 );
		long mostRunning = 0;
		// This takes the largest Running VU value over the whole execution, from the project's
		// "main" source.
		for( DataPoint<Number> point : facade.getProjectItem().getStatisticVariable( "Running VU" ).getStatistic( "TOTAL",
				"main" ).<DataPoint<Number>> getPeriodList( 0, execution.getLength(), 0, execution ) )
			mostRunning = Math.max( mostRunning, point.getValue().longValue() );
		// each run takes 0.4 s: two at a time
		assertTrue( "virtual users: " + mostRunning, mostRunning >= 1 && mostRunning <= 4 );
	}
}
