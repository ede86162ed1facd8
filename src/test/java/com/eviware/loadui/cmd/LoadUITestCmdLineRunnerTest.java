package com.eviware.loadui.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.api.events.command.profile.ProfileUpdateCommand;
import com.eviware.loadui.api.events.command.targets.AddTargetToScenarioCommand;
import com.eviware.loadui.impl.factory.LoadUIModelItemFactory;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlProjectPro;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.tools.LoadTestRunner;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.impl.profiles.FixedRateProfile;
import com.welvitro.load.facade.impl.profiles.FixedRateProfileType;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.load.impl.LoadUITestImpl;
import com.welvitro.ready.core.EventBus;

/**
 * The command-line runner on a project file whose load test sends HTTP requests to a server on
 * this machine.
 */
public class LoadUITestCmdLineRunnerTest
{
	@ClassRule
	public static final TemporaryFolder folder = new TemporaryFolder();

	private static HttpServer server;
	private static final AtomicInteger requests = new AtomicInteger();
	private static LoadUITestCmdLineRunner runner;
	private static File project;

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;

	@BeforeClass
	public static void startServerAndRunner() throws Exception
	{
		server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		server.createContext( "/ok", exchange -> respond( exchange, 200 ) );
		server.start();
		System.setProperty( "ready.dataDir", folder.newFolder( "data" ).getPath() );
		runner = LoadTestRunner.createRunner();
		project = projectFile();
	}

	@AfterClass
	public static void stopServer()
	{
		server.stop( 0 );
	}

	private static void respond( HttpExchange exchange, int status ) throws IOException
	{
		requests.incrementAndGet();
		byte[] body = "done".getBytes( StandardCharsets.UTF_8 );
		exchange.sendResponseHeaders( status, body.length );
		exchange.getResponseBody().write( body );
		exchange.close();
	}

	/**
	 * A project with two load tests of one scenario each (5 requests a second): "OK Test" (every
	 * request succeeds) and "Failing Test" (nothing listens on its port, every request fails).
	 */
	private static File projectFile() throws IOException
	{
		WsdlProject project = new WsdlProjectPro( "Cmd" );
		String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
		loadTest( project, "OK Test", testCase( project, "OK Case", base + "/ok" ) );
		int closedPort;
		try( ServerSocket socket = new ServerSocket( 0, 1, InetAddress.getLoopbackAddress() ) )
		{
			closedPort = socket.getLocalPort();
		}
		loadTest( project, "Failing Test", testCase( project, "Failing Case", "http://"
				+ InetAddress.getLoopbackAddress().getHostAddress() + ":" + closedPort + "/fail" ) );
		File file = new File( folder.getRoot(), "cmd-project.xml" );
		project.saveIn( file );
		return file;
	}

	/** Made as the load test editor makes it: a scenario, its test case target and its profile. */
	private static void loadTest( WsdlProject project, String name, WsdlTestCase testCase )
	{
		LoadUITestImpl test = BeanInjector.getBean( LoadUIModelItemFactory.class ).createLoadUITest( project,
				project.addNewLoadUITest( name, testCase.getId() ) );
		LoadTestFacade facade = test.getLoadTestFacade();
		LoadScenario scenario = facade.registerScenario( facade.getProjectItem().createScene( "Scenario 1" ) );
		FixedRateProfile profile = new FixedRateProfileType().createLoadProfile( scenario );
		profile.setRate( 5 );
		profile.setUnit( "Sec" );
		scenario.setLoadProfile( profile );
		EventBus.getEventBus().post( new AddTargetToScenarioCommand( facade.getProjectId(), scenario,
				new TestCaseLoadTarget( testCase, scenario.getId(), "" ) ) );
		EventBus.getEventBus().post( new ProfileUpdateCommand( facade.getProjectId(), scenario.getId(), profile ) );
		test.release();
	}

	private static WsdlTestCase testCase( WsdlProject project, String name, String endpoint )
	{
		WsdlTestCase testCase = project.addNewTestSuite( name + " Suite" ).addNewTestCase( name );
		TestStepConfig step = new TestStepConfig();
		step.setType( "httprequest" );
		step.setName( "Request" );
		step.setMethod( "GET" );
		step.setEndpoint( endpoint );
		testCase.addTestStep( step );
		return testCase;
	}

	@Before
	public void captureOutput()
	{
		stdout = System.out;
		System.setOut( new PrintStream( new TeeStream( stdout, out ), true ) );
	}

	@After
	public void restoreOutput()
	{
		System.setOut( stdout );
	}

	private boolean run( String... args ) throws Exception
	{
		return runner.start( LoadTestRunner.parse( args ), new WorkspaceImpl().importProject( project.getPath() ) );
	}

	private String output()
	{
		return new String( out.toByteArray(), StandardCharsets.UTF_8 );
	}

	@Test
	public void passesWhenEveryRequestSucceeds() throws Exception
	{
		int before = requests.get();
		assertTrue( run( "-n", "OK Test", "-L", "3" ) );
		assertTrue( output(), output().contains( "Running load test" ) );
		assertTrue( output(), output().contains( "Time 00:00:01" ) );
		assertTrue( output(), output().contains( "failures 0" ) );
		assertTrue( requests.get() > before );
	}

	@Test
	public void failsWhenRequestsFail() throws Exception
	{
		assertFalse( run( "-n", "Failing Test", "-L", "3" ) );
	}

	@Test
	public void unknownOrMissingTestNameFails() throws Exception
	{
		assertFalse( run( "-n", "No Such Test" ) );
		assertFalse( run() );
		assertTrue( output(), output().contains( "Error: Load test No Such Test does not exist" ) );
		assertTrue( output(), output().contains( "Error: Specify the load test to run" ) );
	}

	@Test
	public void refusesUsersThatAreNoNumberAndMoreThanThreeLimits() throws Exception
	{
		int before = requests.get();
		assertFalse( run( "-n", "OK Test", "-U", "many" ) );
		assertFalse( run( "-n", "OK Test", "-L", "3:0:0:0" ) );
		assertTrue( output(), output().contains( "Error: Invalid users count: many" ) );
		assertTrue( output(), output().contains( "Error: Invalid limits" ) );
		assertEquals( before, requests.get() );
	}

	@Test
	public void reportsAndExportNeedALicence() throws Exception
	{
		File reports = new File( folder.getRoot(), "reports" );
		File csv = new File( folder.getRoot(), "raw.csv" );
		assertTrue( run( "-n", "OK Test", "-L", "2", "-r", reports.getPath(), "-F", "TXT", "-j", "-x",
				csv.getPath() + "=Scenario" ) );
		assertTrue( output(), output().contains( "Exporting raw data needs a Pro licence" ) );
		assertTrue( output(), output().contains( "Reports need a Pro licence" ) );
		assertEquals( 0, reports.list().length );
		assertFalse( csv.exists() );
	}

	private static class TeeStream extends OutputStream
	{
		private final OutputStream first;
		private final OutputStream second;

		TeeStream( OutputStream first, OutputStream second )
		{
			this.first = first;
			this.second = second;
		}

		@Override
		public void write( int b ) throws IOException
		{
			first.write( b );
			second.write( b );
		}
	}
}
