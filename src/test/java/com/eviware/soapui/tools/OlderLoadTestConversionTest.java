package com.eviware.soapui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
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
import com.welvitro.load.impl.LoadUITestUtils;

/**
 * A project file holding an older load test, opened by the host's command line: the load test is
 * converted as the project opens and the converted test runs with the older test's limit.
 * The older test, marked as converted, is saved with the project.
 */
public class OlderLoadTestConversionTest
{
	@ClassRule
	public static final TemporaryFolder folder = new TemporaryFolder();

	private static final String PROJECT = "<project name=\"Older\"><testSuite name=\"Suite\"><testCase name=\"Case\">"
			+ "<testStep type=\"httprequest\" name=\"Request\" method=\"GET\" endpoint=\"${#System#target}\"/>"
			+ "<loadTest name=\"Older Load Test\" limitType=\"TIME\" testLimit=\"2\"><strategy type=\"Fixed-Rate\" rate=\"5\"/>"
			+ "<assertion type=\"Max Errors\" name=\"No errors\" targetStep=\"- Total -\" value=\"0\"/>"
			+ "<assertion type=\"Step Average\" name=\"Fast\" targetStep=\"Request\" value=\"500\"/>"
			+ "<assertion type=\"Step TPS\" name=\"Busy\" value=\"1\"/></loadTest></testCase></testSuite></project>";

	@ClassRule
	public static final LoopbackServer server = new LoopbackServer();

	private static File project;

	@BeforeClass
	public static void writeProject() throws Exception
	{
		System.setProperty( "ready.dataDir", folder.newFolder( "data" ).getPath() );
		project = folder.newFile( "older-project.xml" );
		Files.write( project.toPath(), PROJECT.getBytes( StandardCharsets.UTF_8 ) );
	}

	@Test
	public void convertedOnOpenRunsWithItsLimitAndOnlyOnce() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		InputStream stdin = System.in;
		System.setOut( new PrintStream( out, true ) );
		// a console of its own: under surefire System.in carries the fork's commands
		System.setIn( new ByteArrayInputStream( new byte[0] ) );
		boolean passed;
		try
		{
			passed = LoadTestRunner.run( new String[] { "-n", "Older Load Test", "-D", server.target(), project.getPath() } );
		}
		finally
		{
			System.setOut( stdout );
			System.setIn( stdin );
		}
		String output = out.toString( StandardCharsets.UTF_8 );
		assertTrue( output, passed );
		assertTrue( output, output.contains( "Limits: time 00:00:02" ) );
		// 5 requests a second for 2 seconds
		int requests = server.requests.get();
		assertTrue( output + requests, requests >= 5 && requests <= 15 );

		// opened again (with the runner's converter): the assertions converted, and once saved with the
		// older test marked as converted, it is not converted twice
		WsdlProject opened = open( project );
		assertEquals( 1, opened.getLoadUITestList().size() );
		List<String> labels = new ArrayList<>();
		for( LoadAssertion assertion : BeanInjector.getBean( LoadUITestUtils.class )
				.asLoadUITest( opened.getLoadUITestList().get( 0 ) ).getLoadTestFacade().getAssertions() )
			labels.add( assertion.getLabel() + ": " + assertion.getVariableName() + " " + assertion.getStatisticName() );
		assertEquals( List.of( "No errors: Failures TOTAL", "Fast: Request: TimeTaken AVERAGE",
				"Busy: Request: Transactions PER_SECOND" ), labels );

		File saved = new File( folder.getRoot(), "saved.xml" );
		opened.saveIn( saved );
		assertEquals( 1, open( saved ).getLoadUITestList().size() );
	}

	private static WsdlProject open( File file ) throws Exception
	{
		WorkspaceImpl workspace = new WorkspaceImpl();
		workspace.setLoadTestConverter( BeanInjector.getBean( LoadTestConverter.class ) );
		return workspace.importProject( file.getPath() );
	}
}
