package com.eviware.loadui.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

import com.eviware.loadui.api.events.command.profile.ProfileUpdateCommand;
import com.eviware.loadui.api.export.DataExporter;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.util.statistics.StatisticsReportUtils;
import com.eviware.loadui.util.statistics.StatisticItem;
import com.eviware.loadui.util.LoadUIComponents;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.statistics.model.chart.line.LineChartView;
import com.eviware.loadui.impl.statistics.StatisticsHelper;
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
		// a statistics graph of the test case runner, as the statistics page makes it
		ChartGroup group = facade.getStatisticsPage().createChartGroup( LineChartView.class.getName(), "Requests" );
		group.setGroupType( "Graph" );
		for( ComponentItem component : scenario.getSceneItem().getComponents() )
			if( LoadUIComponents.READYAPI_TESTCASE_RUNNER.getName().equals( component.getType() ) )
				StatisticsHelper.statisticItemsToChartGroup( Arrays.asList( new StatisticItem( "Time Taken", "AVERAGE",
						"main", component ) ), group );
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
	public void stopsWhenAbortIsTyped() throws Exception
	{
		InputStream stdin = System.in;
		System.setIn( new ByteArrayInputStream( "abort\n".getBytes( StandardCharsets.UTF_8 ) ) );
		try
		{
			// no limits: only the typed abort ends the run
			assertTrue( run( "-n", "OK Test" ) );
			assertTrue( output(), output().contains( "Aborting the test run" ) );
		}
		finally
		{
			System.setIn( stdin );
		}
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

	@Test
	public void rawDataExportAndJUnitReportCalledFromBehindTheLicenceCheck() throws Exception
	{
		File reports = folder.newFolder( "direct-reports" );
		LoadUITestParams params = LoadTestRunner.parse( "-n", "OK Test", "-L", "2", "-r", reports.getPath(), "-j" );
		assertTrue( runner.start( params, new WorkspaceImpl().importProject( project.getPath() ) ) );
		Field field = LoadUITestCmdLineRunner.class.getDeclaredField( "loadTestFacade" );
		field.setAccessible( true );
		LoadTestFacade facade = ( LoadTestFacade )field.get( runner );
		long seconds = facade.getProjectItem().getCounter( "Time" ).get();

		// the stored statistics of the run's graph, one row per second
		File raw = new File( folder.getRoot(), "raw.csv" );
		ChartGroup group = facade.getStatisticsPage().getChildren().get( 0 );
		BeanInjector.getBean( DataExporter.class ).export(
				StatisticsReportUtils.getTableModel( facade, group, facade.getLastExecution() ), raw.getPath() );
		List<String> lines = Files.readAllLines( raw.toPath() );
		assertEquals( "Time (sec.),Time Taken AVERAGE", lines.get( 0 ) );
		assertTrue( lines.toString(), lines.size() > 1 && lines.size() - 1 <= seconds + 1 );

		Method junit = LoadUITestCmdLineRunner.class.getDeclaredMethod( "createJUnitReport", LoadUITestParams.class );
		junit.setAccessible( true );
		junit.invoke( runner, params );
		Element suite = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse( new File( reports, "TEST-OK Test.xml" ) ).getDocumentElement();
		assertEquals( "testsuite", suite.getTagName() );
		assertEquals( "Cmd.OK Test", suite.getAttribute( "name" ) );
		assertEquals( "0", suite.getAttribute( "failures" ) );
		assertEquals( 1, suite.getElementsByTagName( "testcase" ).getLength() );
		assertEquals( seconds + ".000", suite.getAttribute( "time" ) );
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
