package com.eviware.loadui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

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
import com.welvitro.load.impl.LoadUITestUtils;

/**
 * The host's clone action on the sample project's load test: the clone opens and runs like the
 * original (5 requests a second).
 */
public class LoadUINGTestClonerTest
{
	/**
	 * These class rules are shared by every test in the class and are set up once.
	 */
	@ClassRule
	public static final TemporaryFolder folder = new TemporaryFolder();

	@ClassRule
	public static final LoopbackServer server = new LoopbackServer();

	@BeforeClass
	public static void setDataDir() throws Exception
	{
		// The data folder is set before any runner or project is created.
		System.setProperty( "ready.dataDir", folder.newFolder( "data" ).getPath() );
	}

	@Test
	public void cloneOpensAndRunsLikeTheOriginal() throws Exception
	{
		LoadUITestCmdLineRunner runner = LoadTestRunner.createRunner();
		// The path is absolute because the sample project lies in another package.
		File sample = new File( LoadUINGTestClonerTest.class.getResource( "/com/eviware/loadui/cmd/sample-project.xml" ).toURI() );
		WsdlProject project = new WorkspaceImpl().importProject( sample.getPath() );
		LoadTestModelItem original = project.getLoadUITestList().get( 0 );
		// the load test is open (selected in the window) when it is cloned
		BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest( original );

		LoadTestModelItem clone = LoadUINGTestCloner.CloneLoadTest( project, original, "Clone" );
		assertEquals( "Clone", clone.getName() );
		// The clone is added beside the original, not in its place.
		assertEquals( 2, project.getLoadUITestList().size() );

		// "-n" picks the clone by name, so only the clone runs.
		assertTrue( LoopbackServer.onOwnConsole( () -> runner.start( LoadTestRunner.parse( "-n", "Clone", "-L", "2", "-D",
				server.target() ), project ) ) );
		// the original's 5 requests a second, for 2 seconds
		int requests = server.requests.get();
		// 5 a second for 2 s gives about 10, with 5 either way allowed for start and stop timing.
		assertTrue( String.valueOf( requests ), requests >= 5 && requests <= 15 );
	}
}
