package com.welvitro.load.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.cmd.LoadUITestCmdLineRunner;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.tools.LoadTestRunner;
import com.sun.net.httpserver.HttpServer;
import com.welvitro.load.LoadUITest;

/**
 * The host's import action: an older project file (a generator and a runner on its canvas, a time
 * limit) becomes a new load test of one scenario, which runs.
 */
public class LoadUIProjectImportTest
{
	@ClassRule
	public static final TemporaryFolder folder = new TemporaryFolder();

	private static HttpServer server;
	private static final AtomicInteger requests = new AtomicInteger();

	@BeforeClass
	public static void startServer() throws Exception
	{
		server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		server.createContext( "/", exchange -> {
			requests.incrementAndGet();
			exchange.sendResponseHeaders( 200, -1 );
			exchange.close();
		} );
		server.start();
		System.setProperty( "ready.dataDir", folder.newFolder( "data" ).getPath() );
	}

	@AfterClass
	public static void stopServer()
	{
		server.stop( 0 );
	}

	@Test
	public void importedProjectRuns() throws Exception
	{
		LoadUITestCmdLineRunner runner = LoadTestRunner.createRunner();
		File sample = new File( LoadUIProjectImportTest.class.getResource( "/com/eviware/loadui/cmd/sample-project.xml" )
				.toURI() );
		WsdlProject project = new WorkspaceImpl().importProject( sample.getPath() );
		File older = folder.newFile( "older.xml" );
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

		LoadTestModelItem loadTest = project.addNewLoadUITest( older.getName(), null );
		LoadUITest imported = BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest( loadTest );
		imported.importLoadUIProject( project, older );
		assertEquals( "Imported", loadTest.getName() );
		assertEquals( 1, imported.getLoadTestFacade().getScenarios().size() );

		String target = "target=http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
				+ server.getAddress().getPort() + "/";
		InputStream stdin = System.in;
		// a console of its own: under surefire System.in carries the fork's commands
		System.setIn( new ByteArrayInputStream( new byte[0] ) );
		try
		{
			assertTrue( runner.start( LoadTestRunner.parse( "-n", "Imported", "-D", target ), project ) );
		}
		finally
		{
			System.setIn( stdin );
		}
		// 4 requests a second for the imported project's 2 seconds
		assertTrue( String.valueOf( requests ), requests.get() >= 4 && requests.get() <= 12 );
	}
}
