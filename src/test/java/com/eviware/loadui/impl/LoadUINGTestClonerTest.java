package com.eviware.loadui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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
import com.welvitro.load.impl.LoadUITestUtils;

/**
 * The host's clone action on the sample project's load test: the clone opens and runs like the
 * original (5 requests a second).
 */
public class LoadUINGTestClonerTest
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
	public void cloneOpensAndRunsLikeTheOriginal() throws Exception
	{
		LoadUITestCmdLineRunner runner = LoadTestRunner.createRunner();
		File sample = new File( LoadUINGTestClonerTest.class.getResource( "/com/eviware/loadui/cmd/sample-project.xml" ).toURI() );
		WsdlProject project = new WorkspaceImpl().importProject( sample.getPath() );
		LoadTestModelItem original = project.getLoadUITestList().get( 0 );
		// the load test is open (selected in the window) when it is cloned
		BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest( original );

		LoadTestModelItem clone = LoadUINGTestCloner.CloneLoadTest( project, original, "Clone" );
		assertEquals( "Clone", clone.getName() );
		assertEquals( 2, project.getLoadUITestList().size() );

		String target = "target=http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
				+ server.getAddress().getPort() + "/";
		InputStream stdin = System.in;
		// a console of its own: under surefire System.in carries the fork's commands
		System.setIn( new ByteArrayInputStream( new byte[0] ) );
		try
		{
			assertTrue( runner.start( LoadTestRunner.parse( "-n", "Clone", "-L", "2", "-D", target ), project ) );
		}
		finally
		{
			System.setIn( stdin );
		}
		// the original's 5 requests a second, for 2 seconds
		assertTrue( String.valueOf( requests ), requests.get() >= 5 && requests.get() <= 15 );
	}
}
