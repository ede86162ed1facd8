/*
 * Builds a copy of the bundled sample project whose request step becomes a POST with its body
 * taken from body.txt. The first test starts a child-process agent given a local HttpServer's URL.
 * It runs the project's load test on that agent twice, with different body.txt content each time.
 * After each run it checks that the server received only that content and that the agent's copy
 * matches the controller's file by CRC32. The second test gives an agent item an endpoint that
 * records outgoing files, asks it for two files, and checks that only the one the project refers
 * to is sent.
 */
package com.eviware.loadui.impl.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.impl.model.AgentItemImpl;
import com.eviware.loadui.test.ChildAgent;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.tools.LoadTestRunner;
import com.sun.net.httpserver.HttpServer;
import com.welvitro.load.impl.LoadUITestUtils;

/**
 * A project whose request step reads its body from a file beside the project runs on an agent in a
 * child process: the agent keeps a copy of the file with the controller's checksum, the step there
 * sends the copy's content, and after the file changes the next run brings the new content.
 */
public class ProjectFilesTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The sample project in a new folder, its request step posting the file body.txt beside it. */
	private File projectSendingBodyTxt() throws Exception
	{
		// body.txt is resolved beside this file, so the project gets a folder of its own.
		File project = new File( tmp.newFolder( "project" ), "project.xml" );
		String sample = new String( getClass().getResourceAsStream( "/com/eviware/loadui/cmd/sample-project.xml" )
				.readAllBytes(), StandardCharsets.UTF_8 );
		// String.replace changes every occurrence, so each GET step in the sample becomes a POST
		// reading body.txt.
		Files.writeString( project.toPath(), sample.replace( "method=\"GET\"", "method=\"POST\" contentFile=\"body.txt\"" ) );
		return project;
	}

	@Test( timeout = 100000 )
	public void theAgentRunsOnACopyOfTheProjectsFileKeptCurrentEachRun() throws Exception
	{
		String loopback = InetAddress.getLoopbackAddress().getHostAddress();
		// A concurrent set because the handler runs on server threads; duplicates collapse, so
		// equality with Set.of(content) means every request carried that content.
		Set<String> bodies = ConcurrentHashMap.newKeySet();
		HttpServer server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		server.createContext( "/", exchange -> {
			bodies.add( new String( exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8 ) );
			exchange.sendResponseHeaders( 200, -1 );
			exchange.close();
		} );
		server.start();
		File project = projectSendingBodyTxt();
		File projectDir = project.getParentFile();
		File body = new File( projectDir, "body.txt" );
		File agentData = tmp.newFolder( "agent" );
		ChildAgent agent = new ChildAgent( agentData, "target=http://" + loopback + ":" + server.getAddress().getPort() + "/" );
		// System.in is replaced before each run, so the original is kept for the finally block.
		InputStream stdin = System.in;
		try
		{
			// Gives the controller a data folder separate from the agent's, so the two copies of
			// body.txt are distinct files.
			System.setProperty( "ready.dataDir", tmp.newFolder( "controller" ).getPath() );
			for( String content : new String[] { "first body", "second, longer body" } )
			{
				// Rewritten before each run, with contents of different lengths, so the second run
				// must pick up the change.
				Files.writeString( body.toPath(), content );
				bodies.clear();
				// An empty stream gives the runner an immediate end of input on each run.
				System.setIn( new ByteArrayInputStream( new byte[0] ) );
				assertTrue( LoadTestRunner.createRunner().start(
						LoadTestRunner.parse( "-n", "Load Test", "-L", "2", "-a", loopback + ":" + agent.port ),
						new WorkspaceImpl().importProject( project.getPath() ) ) );
				assertEquals( Set.of( content ), bodies );
				// The agent keeps project files under agent-projects in its own data folder, in a
				// folder named by this fixed id.
				File copy = new File( agentData, "loadui/agent-projects/436136ca-bf6b-4423-bb39-4ae60a3bbb10/body.txt" );
				// Equal CRC32 values of the two files stand for equal content here.
				assertEquals( FileUtils.checksumCRC32( body ), FileUtils.checksumCRC32( copy ) );
			}
		}
		finally
		{
			System.setIn( stdin );
			agent.stop();
			server.stop( 0 );
		}
	}

	@Test
	public void theControllerSendsAnAgentOnlyTheFilesTheProjectRefersTo() throws Exception
	{
		System.setProperty( "ready.dataDir", tmp.newFolder( "controller" ).getPath() );
		// Called only for its side effects; the returned runner is not used.
		LoadTestRunner.createRunner();
		File project = projectSendingBodyTxt();
		File projectDir = project.getParentFile();
		Files.writeString( new File( projectDir, "body.txt" ).toPath(), "body" );
		Files.writeString( new File( projectDir, "other.txt" ).toPath(), "other" );
		AgentItemImpl agent = ( AgentItemImpl )BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest( new WorkspaceImpl()
				.importProject( project.getPath() ).getLoadUITestList().get( 0 ) ).getLoadTestFacade().getProjectItem()
				.addNewLoadUIAgent( "agent", "" );
		List<Object> sentFiles = new ArrayList<>();
		// Records the fileName of each sendMessage whose map carries fileContent. Returning null
		// suits void methods, but any method with a primitive result called on the proxy would
		// throw.
		agent.setEndpoint( ( MessageEndpoint )Proxy.newProxyInstance( getClass().getClassLoader(),
				new Class<?>[] { MessageEndpoint.class }, ( proxy, method, args ) -> {
					if( method.getName().equals( "sendMessage" ) && args[1] instanceof Map<?, ?> message && message.containsKey( "fileContent" ) )
						sentFiles.add( message.get( "fileName" ) );
					return null;
				} ) );
		// Both files exist beside the project, but only body.txt is named in it.
		for( String fileName : new String[] { "body.txt", "other.txt" } )
			agent.receiveMessage( AgentItem.AGENT_CHANNEL, Map.of( "getFileContent", fileName, "projectId", "p" ) );
		assertEquals( List.of( "body.txt" ), sentFiles );
	}
}
