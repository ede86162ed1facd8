/*
 * Drives the command-line load test runner against a bundled sample project whose requests go to a
 * URL passed as a -D property. The target is a loopback HTTP server that counts every request it
 * answers; a loopback port that is bound and then closed gives a target that refuses connections.
 * Each test swaps System.out for a tee that also records into a buffer, then parses the runner's
 * console text. Some tests reach private runner state by reflection to write reports and exports
 * and inspect what was filled in. Runner, server and request counter are shared by all tests, so
 * counts are compared as deltas.
 */
package com.eviware.loadui.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

import com.eviware.loadui.LoadUIReportingModule;
import com.eviware.loadui.api.export.DataExporter;
import com.eviware.loadui.api.reporting.LoadUIReportingManager;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.impl.reporting.LoadUIReportFillerImpl;
import com.eviware.soapui.loadui.LoadUITestPro;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUILoadTargetData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUIScenarioResultsData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUITestReportData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUITestStatisticData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUITestStatisticsReportData;
import com.welvitro.ready.license.LicenseBootstrap;
import com.welvitro.ready.license.api.LicenseManagerService;
import com.welvitro.ready.license.protection.LicensedModule;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.util.statistics.StatisticsReportUtils;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.tools.LoadTestRunner;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welvitro.load.facade.LoadTestFacade;

/**
 * The command-line runner on a project file whose load test sends HTTP requests to a server on
 * this machine.
 */
public class LoadUITestCmdLineRunnerTest
{
	/**
	 * One temporary folder for the whole class holds the data directory, the reports and the
	 * exported files.
	 */
	@ClassRule
	public static final TemporaryFolder folder = new TemporaryFolder();

	private static HttpServer server;
	/**
	 * Counts requests across all tests, so each test reads it before and after its own run.
	 */
	private static final AtomicInteger requests = new AtomicInteger();
	private static LoadUITestCmdLineRunner runner;
	private static File project;
	private static int closedPort;

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;
	private InputStream stdin;

	@BeforeClass
	public static void startServerAndRunner() throws Exception
	{
		// Port 0 lets the system pick a free port; the real one is read back through
		// server.getAddress().
		server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		server.createContext( "/ok", exchange -> respond( exchange, 200 ) );
		server.start();
		// Set before createRunner, so the runner is created with it in place.
		System.setProperty( "ready.dataDir", folder.newFolder( "data" ).getPath() );
		runner = LoadTestRunner.createRunner();
		project = new File( LoadUITestCmdLineRunnerTest.class.getResource( "sample-project.xml" ).toURI() );
		// The port is free when bound and is closed right after, so requests to it find no
		// listener as long as nothing else takes it.
		try( ServerSocket socket = new ServerSocket( 0, 1, InetAddress.getLoopbackAddress() ) )
		{
			closedPort = socket.getLocalPort();
		}
	}

	@AfterClass
	public static void stopServer()
	{
		server.stop( 0 );
	}

	private static void respond( HttpExchange exchange, int status ) throws IOException
	{
		// Counted before replying, so the count covers every request the server handled.
		requests.incrementAndGet();
		byte[] body = "done".getBytes( StandardCharsets.UTF_8 );
		// The length argument is the exact body size, 4 bytes for "done", so the response is sent
		// with a fixed length.
		exchange.sendResponseHeaders( status, body.length );
		exchange.getResponseBody().write( body );
		exchange.close();
	}

	/**
	 * Gives the runner a console of its own: under surefire, System.in carries the fork's commands and
	 * its reader holds the stream's lock, so the runner's console check would wait for the next one.
	 */
	@Before
	public void captureOutput()
	{
		stdout = System.out;
		stdin = System.in;
		// Autoflush is on, and each byte goes both to the real stdout and to the buffer that
		// output() reads.
		System.setOut( new PrintStream( new TeeStream( stdout, out ), true ) );
		System.setIn( new ByteArrayInputStream( new byte[0] ) );
	}

	@After
	public void restoreOutput()
	{
		System.setOut( stdout );
		System.setIn( stdin );
	}

	/**
	 * Runs the sample project's load test (5 requests a second to the URL in the system property
	 * "target") with the options given.
	 */
	private boolean run( String... args ) throws Exception
	{
		// Each call imports the project again into a new workspace.
		return runner.start( LoadTestRunner.parse( args ), new WorkspaceImpl().importProject( project.getPath() ) );
	}

	private static String url( int port, String path )
	{
		return "target=http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + path;
	}

	private static String ok()
	{
		return url( server.getAddress().getPort(), "/ok" );
	}

	private String output()
	{
		return new String( out.toByteArray(), StandardCharsets.UTF_8 );
	}

	@Test
	public void passesWhenEveryRequestSucceeds() throws Exception
	{
		int before = requests.get();
		assertTrue( run( "-n", "Load Test", "-D", ok(), "-L", "3" ) );
		assertTrue( output(), output().contains( "Running load test" ) );
		assertTrue( output(), output().contains( "Time 00:00:01" ) );
		// find() takes the first match; its group 1 is the sample count.
		Matcher last = Pattern.compile( "Final results: time \\S+, samples (\\d+), failures 0" ).matcher( output() );
		assertTrue( output(), last.find() );
		// every sample is a request the server answered
		assertEquals( Integer.parseInt( last.group( 1 ) ), requests.get() - before );
	}

	@Test
	public void failsWhenRequestsFail() throws Exception
	{
		// Same limit as in the passing test, but every request goes to the closed port.
		assertFalse( run( "-n", "Load Test", "-D", url( closedPort, "/ok" ), "-L", "3" ) );
		// each sample is one failure
		Matcher last = Pattern.compile( "Final results: time \\S+, samples (\\d+), failures (\\d+)" ).matcher( output() );
		assertTrue( output(), last.find() );
		// At least one sample must have been made, otherwise two equal zeros would pass.
		assertTrue( output(), Integer.parseInt( last.group( 1 ) ) > 0 );
		assertEquals( last.group( 1 ), last.group( 2 ) );
	}

	@Test
	public void stopsWhenAbortIsTyped() throws Exception
	{
		// Set after captureOutput has installed the empty stream, so this run alone reads the
		// typed line.
		System.setIn( new ByteArrayInputStream( "abort\n".getBytes( StandardCharsets.UTF_8 ) ) );
		// no limits: only the typed abort ends the run
		assertTrue( run( "-n", "Load Test", "-D", ok() ) );
		assertTrue( output(), output().contains( "Aborting the test run" ) );
	}

	@Test
	public void unknownOrMissingTestNameFails() throws Exception
	{
		assertFalse( run( "-n", "No Such Test" ) );
		// With no -n at all, the runner reports that a test must be named.
		assertFalse( run() );
		assertTrue( output(), output().contains( "Error: Load test No Such Test does not exist" ) );
		assertTrue( output(), output().contains( "Error: Specify the load test to run" ) );
	}

	@Test
	public void refusesUsersThatAreNoNumberAndMoreThanThreeLimits() throws Exception
	{
		int before = requests.get();
		assertFalse( run( "-n", "Load Test", "-D", ok(), "-U", "many" ) );
		// Four colon-separated parts.
		assertFalse( run( "-n", "Load Test", "-D", ok(), "-L", "3:0:0:0" ) );
		assertTrue( output(), output().contains( "Error: Invalid users count: many" ) );
		assertTrue( output(), output().contains( "Error: Invalid limits" ) );
		// Refused options send no request.
		assertEquals( before, requests.get() );
	}

	@Test
	public void reportsAndExportNeedALicence() throws Exception
	{
		File reports = new File( folder.getRoot(), "reports" );
		File csv = new File( folder.getRoot(), "raw.csv" );
		assertTrue( run( "-n", "Load Test", "-D", ok(), "-L", "2", "-r", reports.getPath(), "-F", "TXT", "-j", "-x",
				csv.getPath() + "=Requests" ) );
		assertTrue( output(), output().contains( "Exporting raw data needs a Pro licence" ) );
		assertTrue( output(), output().contains( "Reports need a Pro licence" ) );
		// list() returns null for a missing folder, so this also expects the reports folder to
		// exist while holding nothing.
		assertEquals( 0, reports.list().length );
		assertFalse( csv.exists() );
	}

	@Test
	public void rawDataExportAndJUnitReportCalledFromBehindTheLicenceCheck() throws Exception
	{
		File reports = folder.newFolder( "direct-reports" );
		LoadUITestParams params = LoadTestRunner.parse( "-n", "Load Test", "-D", ok(), "-L", "2", "-r", reports.getPath(), "-j" );
		assertTrue( runner.start( params, new WorkspaceImpl().importProject( project.getPath() ) ) );
		// The runner keeps its facade in a private field; reflection reads the one used by the
		// last start.
		Field field = LoadUITestCmdLineRunner.class.getDeclaredField( "loadTestFacade" );
		field.setAccessible( true );
		LoadTestFacade facade = ( LoadTestFacade )field.get( runner );
		// Run length in seconds, taken from the project's Time counter.
		long seconds = facade.getProjectItem().getCounter( "Time" ).get();

		// the stored statistics of the run's graph, one row per second
		File raw = new File( folder.getRoot(), "raw.csv" );
		ChartGroup group = facade.getStatisticsPage().getChildren().get( 0 );
		// Exports the first chart group of the statistics page for the last execution as CSV.
		BeanInjector.getBean( DataExporter.class ).export(
				StatisticsReportUtils.getTableModel( facade, group, facade.getLastExecution() ), raw.getPath() );
		List<String> lines = Files.readAllLines( raw.toPath() );
		assertEquals( "Time (sec.),Time Taken AVERAGE", lines.get( 0 ) );
		// One header line plus at least one row, and no more rows than seconds + 1: with 2
		// seconds, 1 to 3 rows.
		assertTrue( lines.toString(), lines.size() > 1 && lines.size() - 1 <= seconds + 1 );

		Method junit = LoadUITestCmdLineRunner.class.getDeclaredMethod( "createJUnitReport", LoadUITestParams.class );
		junit.setAccessible( true );
		// Calling the private writer directly reaches the JUnit report, which start declined
		// without a licence in the previous test.
		junit.invoke( runner, params );
		Element suite = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse( new File( reports, "TEST-Load Test.xml" ) ).getDocumentElement();
		assertEquals( "testsuite", suite.getTagName() );
		assertEquals( "Sample.Load Test", suite.getAttribute( "name" ) );
		assertEquals( "0", suite.getAttribute( "failures" ) );
		assertEquals( 1, suite.getElementsByTagName( "testcase" ).getLength() );
		// Time is written with three decimals, so 2 seconds gives "2.000".
		assertEquals( seconds + ".000", suite.getAttribute( "time" ) );
	}

	@Test
	public void reportsWrittenFromTheFinishedRunBehindTheLicenceCheck() throws Exception
	{
		File reports = folder.newFolder( "manager-reports" );
		assertTrue( run( "-n", "Load Test", "-D", ok(), "-L", "2" ) );
		Field field = LoadUITestCmdLineRunner.class.getDeclaredField( "loadTestFacade" );
		field.setAccessible( true );
		LoadTestFacade facade = ( LoadTestFacade )field.get( runner );
		// The execution and the sample count come from the run just finished.
		Execution execution = facade.getLastExecution();
		long samples = facade.getProjectItem().getCounter( "Samples" ).get();
		LicenseManagerService licence = LicenseBootstrap.getLicenseService().getLicenseManager( LicensedModule.LoadUI );
		LoadUIReportingManager reporting = LoadUIReportingModule.getReportingManager();

		LoadUITestPro loadTest = ( LoadUITestPro )facade.getLoadTestModelItem();
		// Written as TXT to test.txt, with providers covering only this one execution and the last
		// flag false.
		reporting.createTestReport( licence, facade, execution, StatisticsReportUtils.getStatisticsProviders( facade,
				Collections.singletonList( execution ), null, false ), "TXT", new File( reports, "test.txt" ).getPath() );
		// what the program filled the report with from the run (the report engine writes it out)
		LoadUITestReportData data = ( LoadUITestReportData )loadTest.getTestReport().getData();
		assertEquals( "Load Test", data.getLoadTestName() );
		// Target counts are strings in the report data, so the counter is compared through
		// String.valueOf; the scenario's first load target holds the same count as a number.
		assertEquals( String.valueOf( samples ), data.getTestResults().getTargetCount() );
		assertEquals( "0", data.getTestResults().getFailedTargetCount() );
		LoadUIScenarioResultsData scenario = ( LoadUIScenarioResultsData )( ( List<?> )data.getScenariosResults() ).get( 0 );
		assertEquals( samples, ( ( Number )( ( LoadUILoadTargetData )( ( List<?> )scenario.getLoadTargets() ).get( 0 ) )
				.getRequestsCount() ).longValue() );

		reporting.createTestStatisticsReport( licence, facade, loadTest, execution, execution.getDisplayName(),
				StatisticsReportUtils.getStatisticsProviders( facade, Collections.singletonList( execution ), null, false ),
				"HTML", new File( reports, "statistics.html" ).getPath() );
		// The first statistic of the statistics report is the Requests chart, and its image is as
		// wide as the filler's chart width constant.
		LoadUITestStatisticData chart = ( LoadUITestStatisticData )( ( List<?> )( ( LoadUITestStatisticsReportData )loadTest
				.getStatisticsReport().getData() ).getStatistics() ).get( 0 );
		assertEquals( "Requests", chart.getTitle() );
		assertEquals( LoadUIReportFillerImpl.CHART_IMAGE_WIDTH, ( ( Image )chart.getChartImage() ).getWidth( null ) );
		// the manager refuses an export whose file is not written
		reporting.exportTestReport( licence, facade, execution, StatisticsReportUtils.getStatisticsProviders( facade,
				Collections.singletonList( execution ), null, true ), "CSV", folder.newFolder( "export" ).getPath() );
	}

	/**
	 * Copies every written byte to two streams in order. Only the single-byte write is overridden,
	 * so array writes reach it byte by byte through OutputStream's defaults.
	 */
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
