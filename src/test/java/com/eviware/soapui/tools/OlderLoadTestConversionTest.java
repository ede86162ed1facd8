package com.eviware.soapui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.test.LoopbackServer;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.welvitro.load.converter.LoadTestConverter;
import com.welvitro.load.facade.LoadAssertion;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.impl.LoadUITestUtils;

/**
 * A project file holding an older load test, opened by the host's command line: the load test is
 * converted as the project opens and the converted test runs with the older test's limit.
 * The older test, marked as converted, is saved with the project. A converted step assertion checks
 * the run, the first time and once the project is saved and opened again.
 */
public class OlderLoadTestConversionTest
{
	@ClassRule
	public static final TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The older test runs for 2 s at 5 requests a second to the URL in the "target" property, with
	 * three assertions to convert. STEP_ASSERTED relies on the assertions being the last children
	 * of loadTest: its greedy pattern replaces them all with one.
	 */
	private static final String PROJECT = "<project name=\"Older\"><testSuite name=\"Suite\"><testCase name=\"Case\">"
			+ "<testStep type=\"httprequest\" name=\"Request\" method=\"GET\" endpoint=\"${#System#target}\"/>"
			+ "<loadTest name=\"Older Load Test\" limitType=\"TIME\" testLimit=\"2\"><strategy type=\"Fixed-Rate\" rate=\"5\"/>"
			+ "<assertion type=\"Max Errors\" name=\"No errors\" targetStep=\"- Total -\" value=\"0\"/>"
			+ "<assertion type=\"Step Average\" name=\"Fast\" targetStep=\"Request\" value=\"500\"/>"
			+ "<assertion type=\"Step TPS\" name=\"Busy\" value=\"1\"/></loadTest></testCase></testSuite></project>";

	// a step assertion that a run of 5 requests a second cannot meet: it stops the run at its first check
	private static final String STEP_ASSERTED = PROJECT.replace( "testLimit=\"2\"", "testLimit=\"5\"" ).replaceFirst(
			"<assertion.*</loadTest>", "<assertion type=\"Step TPS\" name=\"Busier\" targetStep=\"Request\" value=\"1000\"/>"
					+ "</loadTest>" );

	@ClassRule
	public static final LoopbackServer server = new LoopbackServer();

	private static File project;

	@BeforeClass
	public static void writeProject() throws Exception
	{
		// The data directory sits in the class's temporary folder and is set before the runner is
		// created.
		System.setProperty( "ready.dataDir", folder.newFolder( "data" ).getPath() );
		LoadTestRunner.createRunner();
		project = folder.newFile( "older-project.xml" );
		Files.write( project.toPath(), PROJECT.getBytes( StandardCharsets.UTF_8 ) );
	}

	@Test
	public void convertedOnOpenRunsWithItsLimitAndOnlyOnce() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The server is shared by the class, so only the requests made in this run are counted.
		int before = server.requests.get();
		boolean passed = run( project, out );
		String output = out.toString( StandardCharsets.UTF_8 );
		assertTrue( output, passed );
		assertTrue( output, output.contains( "Limits: time 00:00:02" ) );
		// 5 requests a second for 2 seconds
		int requests = server.requests.get() - before;
		// Expected 5 × 2 = 10. The range 5 to 15 allows for start-up and rate slack.
		assertTrue( output + requests, requests >= 5 && requests <= 15 );

		// opened again (with the runner's converter): the assertions converted, and once saved with the
		// older test marked as converted, it is not converted twice
		WsdlProject opened = open( project );
		assertEquals( 1, opened.getLoadUITestList().size() );
		List<String> labels = new ArrayList<>();
		for( LoadAssertion assertion : BeanInjector.getBean( LoadUITestUtils.class )
				.asLoadUITest( opened.getLoadUITestList().get( 0 ) ).getLoadTestFacade().getAssertions() )
			labels.add( assertion.getLabel() + ": " + assertion.getVariableName() + " " + assertion.getStatisticName() );
		// "- Total -" becomes Failures TOTAL, a step average becomes Request TimeTaken AVERAGE,
		// and the Step TPS with no target step becomes Request Transactions PER_SECOND.
		assertEquals( List.of( "No errors: Failures TOTAL", "Fast: Request: TimeTaken AVERAGE",
				"Busy: Request: Transactions PER_SECOND" ), labels );

		File saved = new File( folder.getRoot(), "saved.xml" );
		opened.saveIn( saved );
		assertEquals( 1, open( saved ).getLoadUITestList().size() );
	}

	@Test
	public void aConvertedStepAssertionChecksInTheFirstRunAndAfterReopening() throws Exception
	{
		File asserted = folder.newFile( "asserted.xml" );
		Files.write( asserted.toPath(), STEP_ASSERTED.getBytes( StandardCharsets.UTF_8 ) );
		// the first run of the test as converted (the editor's Run)
		WsdlProject converted = open( asserted );
		LoadTestFacade facade = BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest(
				converted.getLoadUITestList().get( 0 ) ).getLoadTestFacade();
		// The editor's run takes no -D option, so the property is set here for ${#System#target}.
		System.setProperty( "target", server.url() );
		facade.startTest();
		// Waits at most 50 × 100 ms, the 5 s limit.
		for( int i = 0; i < 50 && facade.isRunning(); i++ )
			Thread.sleep( 100 );
		assertTrue( facade.getAssertions().get( 0 ).getFailed() );

		// saved, and opened again by the command line
		File saved = new File( folder.getRoot(), "asserted-saved.xml" );
		converted.saveIn( saved );
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		run( saved, out );
		String output = out.toString( StandardCharsets.UTF_8 );
		// The run ends in 1 to 3 s, before its 5 s limit, because the assertion stopped it. (?s)
		// lets .* cross lines.
		assertTrue( output, output.matches( "(?s).*Final results: time 00:00:0[1-3].*" ) );
	}

	/**
	 * Runs the older load test of the file with the command line, its output into out.
	 */
	private static boolean run( File file, ByteArrayOutputStream out ) throws Exception
	{
		PrintStream stdout = System.out;
		System.setOut( new PrintStream( out, true ) );
		try
		{
			return LoopbackServer.onOwnConsole( () -> LoadTestRunner.run( new String[] { "-n", "Older Load Test", "-D",
					server.target(), file.getPath() } ) );
		}
		finally
		{
			System.setOut( stdout );
		}
	}

	/**
	 * The converter set on the workspace is what converts older load tests while the project is
	 * imported.
	 */
	private static WsdlProject open( File file ) throws Exception
	{
		WorkspaceImpl workspace = new WorkspaceImpl();
		workspace.setLoadTestConverter( BeanInjector.getBean( LoadTestConverter.class ) );
		return workspace.importProject( file.getPath() );
	}
}
