/*
 * Opens the sample project and writes an older project file, in which a fixed-rate generator at 4
 * a second triggers a runner for the sample's Suite and Case under a 2-second time limit. The
 * older file is then imported into a new load test. The import must rename the load test to the
 * older project's label and give it one scenario. A command-line run by that name must then send a
 * request count that fits the rate and the limit.
 */
package com.welvitro.load.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.cmd.LoadUITestCmdLineRunner;
import com.eviware.loadui.test.LoopbackServer;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.tools.LoadTestRunner;
import com.welvitro.load.LoadUITest;

/**
 * The host's import action: an older project file (a generator and a runner on its canvas, a time
 * limit) becomes a new load test of one scenario, which runs.
 */
public class LoadUIProjectImportTest
{
	@ClassRule
	public static final TemporaryFolder folder = new TemporaryFolder();

	@ClassRule
	public static final LoopbackServer server = new LoopbackServer();

	@BeforeClass
	public static void setDataDir() throws Exception
	{
		// Set before the runner is created in the test, so its data goes into the temporary
		// folder.
		System.setProperty( "ready.dataDir", folder.newFolder( "data" ).getPath() );
	}

	@Test
	public void importedProjectRuns() throws Exception
	{
		LoadUITestCmdLineRunner runner = LoadTestRunner.createRunner();
		// The sample's path serves both as the host project and as the older runner's projectFile.
		File sample = new File( LoadUIProjectImportTest.class.getResource( "/com/eviware/loadui/cmd/sample-project.xml" )
				.toURI() );
		WsdlProject project = new WorkspaceImpl().importProject( sample.getPath() );
		File older = folder.newFile( "older.xml" );
		// The runner's running terminal feeds the generator's sample count, and a think time of
		// zero adds no wait between runs.
		Files.write( older.toPath(), ( "<loadui-project xmlns=\"http://eviware.com/loadui/config\" label=\"Imported\">"
				+ "<properties><property key=\"_limit_Time\" type=\"java.lang.Long\">2</property></properties>"
				+ "<component category=\"Generators\" id=\"gen\" label=\"Fixed Rate\" type=\"Fixed Rate\"><properties>"
				+ "<property key=\"rate\" type=\"java.lang.Long\">4</property>"
				+ "<property key=\"unit\" type=\"java.lang.String\">Sec</property></properties></component>"
				+ "<component category=\"Runners\" id=\"run\" label=\"Runner\" type=\"soapUI Runner\"><properties>"
				+ "<property key=\"projectFile\" type=\"java.lang.String\">" + sample.getPath() + "</property>"
				+ "<property key=\"testSuite\" type=\"java.lang.String\">Suite</property>"
				+ "<property key=\"testCase\" type=\"java.lang.String\">Case</property>"
				+ "<property key=\"_thinkTime\" type=\"java.lang.Long\">0</property></properties></component>"
				+ "<connection outputTerminalId=\"gen/triggerTerminal\" inputTerminalId=\"run/triggerTerminal\"/>"
				+ "<connection outputTerminalId=\"run/runningTerminal\" inputTerminalId=\"gen/sampleCount\"/>"
				+ "</loadui-project>" ).getBytes( StandardCharsets.UTF_8 ) );

		// The load test is named after the file at first; the import renames it to the label
		// Imported, which the run then selects with -n.
		LoadTestModelItem loadTest = project.addNewLoadUITest( older.getName(), null );
		LoadUITest imported = BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest( loadTest );
		imported.importLoadUIProject( project, older );
		assertEquals( "Imported", loadTest.getName() );
		assertEquals( 1, imported.getLoadTestFacade().getScenarios().size() );

		// Runs on its own console, with the loopback server's target passed through -D.
		assertTrue( LoopbackServer.onOwnConsole( () -> runner.start( LoadTestRunner.parse( "-n", "Imported", "-D",
				server.target() ), project ) ) );
		// 4 requests a second for the imported project's 2 seconds
		int requests = server.requests.get();
		// 4 a second for 2 seconds is 8 requests; the bounds of 4 to 12 leave room for start and
		// stop timing. The counter is read without a baseline because this class's only test is
		// the one using the server.
		assertTrue( String.valueOf( requests ), requests >= 4 && requests <= 12 );
	}
}
