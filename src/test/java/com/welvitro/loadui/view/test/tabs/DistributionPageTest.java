/*
 * Each test builds the program with Guice around a copy of the sample project, then acts as the
 * Distribution page's dialogs do, by posting commands and notifications on the shared event bus,
 * and waits until the agent list and the facade reflect them. Agents are child JVMs made by
 * startAgent and kept in agents so stop() can end them. Each agent is given the loopback server's
 * target, so runUntilRequests sees requests only when a scenario really runs on an agent. The
 * cloud tests point the catalog system property at a file written from a local EC2 server, and
 * stop() clears it again.
 */
package com.welvitro.loadui.view.test.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.api.events.command.agents.AgentCreateCommand;
import com.eviware.loadui.api.events.command.agents.AgentRegisterScenarioCommand;
import com.eviware.loadui.api.events.notify.agents.AgentCreatedNotification;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.components.soapui.SoapUIComponentActivator;
import com.eviware.loadui.test.ChildAgent;
import com.eviware.loadui.test.LoopbackServer;
import com.eviware.loadui.ui.LoadUIUIModule;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.agent.CreateCloudAgentInplaceProfileCreationController;
import com.eviware.loadui.ui.view.agent.LoadUIAgentList;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Credentials;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Provider;
import com.eviware.loadui.util.cloud.amazon.amazonwebservice.AmazonWebService;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.LoadLocalAgent;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentialProfile;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.load.impl.facade.agent.LoadAmazonAgentImpl;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.db.DashboardDbModule;

import replacements.ec2.LocalEc2Server;

/**
 * The Distribution page with agents on loopback (child JVMs given a loopback server as "target"):
 * an agent added by address is listed and runs the scenario assigned to it; a cloud agent with a
 * credential profile checked against the EC2 replacement is launched there, its instance is this
 * machine's agent, and the scenario runs on it.
 */
public class DistributionPageTest
{
	/**
	 * Holds the controller's data folder, the project copies, each agent's folder and the catalog
	 * file, all removed after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Every child agent started so far, so stop() ends them even when a test fails midway.
	 */
	private final List<ChildAgent> agents = new ArrayList<>();
	/**
	 * Its request counter is what runUntilRequests polls.
	 */
	@Rule
	public final LoopbackServer server = new LoopbackServer();
	/**
	 * The address agents are added at and the host expected in a cloud instance's URL.
	 */
	private String loopback;
	private LoadTestFacade facade;
	private LoadUIAgentList agentList;
	private LoadUIDistributionPageView.AgentListUpdater updater;

	@Before
	public void startProgram() throws Exception
	{
		loopback = InetAddress.getLoopbackAddress().getHostAddress();
		// Points the program's data directory into this test's folder, and is set before the
		// modules are built.
		System.setProperty( "ready.dataDir", tmp.newFolder( "controller" ).getPath() );
		Injector injector = Guice.createInjector( new ReadyApiCoreModule(), new DashboardDbModule(), new LoadUIUIModule() );
		injector.getInstance( SoapUIComponentActivator.class ).start();
		// Opened from a copy so that saving and running never touch the bundled resource.
		facade = openSample( copyOfSample() );
		// the page's agent list and what keeps it up to date (the page's scenario views need a display)
		agentList = BeanInjector.getBean( LoadUIViewFactory.class ).createLoadUIAgentsList( facade );
		updater = new LoadUIDistributionPageView.AgentListUpdater( facade, agentList, EventBus.getEventBus() );
	}

	@After
	public void stop() throws Exception
	{
		// Stops a run left going by a test that failed before runUntilRequests could stop it.
		facade.stopTest();
		for( ChildAgent agent : agents )
			agent.stop();
		// System properties outlive the test; clearing this one keeps a later test from reading a
		// catalog in a folder already deleted.
		System.clearProperty( AmazonWebService.CATALOG_PROPERTY );
	}

	@Test
	public void anAgentAddedByAddressIsListedAndRunsItsScenario() throws Exception
	{
		int port = startAgent();
		// what the Add Agent dialog posts on OK
		EventBus.getEventBus().post( new AgentCreateCommand( facade.getProjectId(), "Agent", loopback, String.valueOf( port ) ) );
		// Counts the list's components on the event thread through agentBoxes.
		waitFor( "the agent listed", () -> agentBoxes() == 1 );
		// Adding an agent switches the project to remote execution.
		assertEquals( SceneItem.RemoteMode.REMOTE, facade.getProjectItem().getExecutionMode() );
		// The only agent, as the list shows exactly one box.
		LoadLocalAgent agent = facade.getAgents().get( 0 );
		// Being listed comes before being connected, so availability is waited for on its own.
		waitFor( "the agent connected", agent::getAvailable );

		// what the Assign Scenarios dialog posts
		LoadScenario scenario = facade.getScenarios().get( 0 );
		EventBus.getEventBus().post( new AgentRegisterScenarioCommand( facade.getProjectId(), agent, scenario ) );
		// The command is handled asynchronously, so the assignment is polled for.
		waitFor( "the scenario assigned", () -> agent.getScenarios().contains( scenario ) );
		runUntilRequests();

		// the assignment is loaded with the project again
		File saved = tmp.newFile( "saved.xml" );
		facade.getRAProject().saveIn( saved );
		// A fresh load of the saved file, so scenarios are compared by id rather than by object.
		LoadTestFacade reopened = openSample( saved );
		assertEquals( scenario.getId(), reopened.getAgents().get( 0 ).getScenarios().get( 0 ).getId() );
	}

	@Test
	public void aCloudAgentIsLaunchedThroughTheReplacementAndRunsItsScenario() throws Exception
	{
		// It accepts only the access key AKIDLOCAL, as the wrong-key check below shows.
		LocalEc2Server ec2 = new LocalEc2Server( 0, "AKIDLOCAL" );
		try
		{
			ec2.addImage( "loadui-agent", "123456789012", "Type=LoadUI Agent;Agent version=74" );
			File catalog = tmp.newFile( "catalog.json" );
			Files.write( catalog.toPath(), ec2.catalogJson().getBytes( StandardCharsets.UTF_8 ) );
			// The catalog describes the local server, so provider calls below go to it.
			System.setProperty( AmazonWebService.CATALOG_PROPERTY, catalog.getPath() );

			// the credential check of the profile dialog: a connection to the default region
			try
			{
				// Any exception counts as the refusal; only a successful connect fails the test.
				new AmazonEC2Provider( new AmazonEC2Credentials( "AKIDWRONG", "secret" ) ).connect();
				fail( "a wrong key was accepted" );
			}
			catch( Exception expected )
			{
			}
			AmazonEC2Provider provider = new AmazonEC2Provider( new AmazonEC2Credentials( "AKIDLOCAL", "secret" ) );
			provider.connect();

			LoadCloudCredentialProfile profile = facade.getCloudAgents().getCredentials()
					.addAmazonCredentialProfile( "AKIDLOCAL", "secret" );
			LoadAmazonAgentImpl cloudAgent = ( LoadAmazonAgentImpl )facade.getCloudAgents()
					.createCloudAgentForAmazonProvider();
			cloudAgent.setName( "Cloud" );
			cloudAgent.setCredentialProfile( profile );
			// The region comes from the provider connected with the accepted key, that is, the
			// default region.
			cloudAgent.setRegion( provider.getCurrentRegionInfo().getName(), provider.getCurrentRegionInfo().getDisplayName() );
			int port = startAgent();
			// The instance launched must report this port, which is checked in its URL below.
			cloudAgent.setPort( port );
			cloudAgent.addScenario( facade.getScenarios().get( 0 ) );
			// what the Add Cloud Agent dialog posts on OK
			EventBus.getEventBus().post( new AgentCreatedNotification( facade.getProjectId(), cloudAgent.getId(), true ) );
			waitFor( "the cloud agent listed", () -> agentBoxes() == 1 );

			LoadUIDistributionPageView.launchCloudAgents( facade );
			AgentItem instance = cloudAgent.getRunningAgents().get( 0 );
			assertEquals( loopback + ":" + port, instance.getUrl() );
			assertTrue( instance.isReady() );
			runUntilRequests();
			// Ended before the finally block stops the server it was launched on.
			cloudAgent.terminateAgent( true );
		}
		finally
		{
			// Runs even when an assertion fails, so the server never outlives the test.
			ec2.stop();
		}
	}

	@Test
	public void aCloudAgentAddedWithANewProfileUsesThatProfile() throws Exception
	{
		LocalEc2Server ec2 = new LocalEc2Server( 0, "AKIDLOCAL" );
		try
		{
			File catalog = tmp.newFile( "catalog.json" );
			Files.write( catalog.toPath(), ec2.catalogJson().getBytes( StandardCharsets.UTF_8 ) );
			System.setProperty( AmazonWebService.CATALOG_PROPERTY, catalog.getPath() );
			// A profile that already exists, so the final check shows the agent got the newly made
			// profile and not the first one listed.
			facade.getCloudAgents().getCredentials().addAmazonCredentialProfile( "AKIDOLD", "old" ).setName( "Old" );

			// the Add New Agent dialog's cloud page: agent name, provider, profile name, access key, secret key
			CreateCloudAgentInplaceProfileCreationController controller = new CreateCloudAgentInplaceProfileCreationController(
					facade, EventBus.getEventBus() );
			List<JTextField> fields = new ArrayList<>();
			collectTextFields( controller.createCloudAgentPanel(), fields );
			// Indexes 2 to 4 follow the panel's field order given above: profile name, access key,
			// secret key.
			fields.get( 2 ).setText( "New" );
			fields.get( 3 ).setText( "AKIDLOCAL" );
			fields.get( 4 ).setText( "secret" );
			// True means the dialog's input was accepted and the agent made.
			assertTrue( controller.doCreateCloudAgent() );
			controller.finalizeController();
			assertEquals( "New", facade.getCloudAgents().getAgentList().get( 0 ).getCredentialProfile().getName() );
		}
		finally
		{
			ec2.stop();
		}
	}

	/**
	 * Collects depth first in component order; a JTextField's own children are never searched,
	 * since the first branch wins.
	 */
	private static void collectTextFields( Container container, List<JTextField> fields )
	{
		for( Component component : container.getComponents() )
		{
			if( component instanceof JTextField )
				fields.add( ( JTextField )component );
			else if( component instanceof Container )
				collectTextFields( ( Container )component, fields );
		}
	}

	private File copyOfSample() throws Exception
	{
		File copy = tmp.newFile( "sample.xml" );
		// REPLACE_EXISTING is needed because newFile has already made the target file.
		Files.copy( getClass().getResourceAsStream( "/com/eviware/loadui/cmd/sample-project.xml" ), copy.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING );
		return copy;
	}

	private static LoadTestFacade openSample( File file ) throws Exception
	{
		// Each call imports into a new workspace and takes the project's first LoadUI test.
		WsdlProject project = new WorkspaceImpl().importProject( file.getPath() );
		return BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest( project.getLoadUITestList().get( 0 ) )
				.getLoadTestFacade();
	}

	private int agentBoxes()
	{
		// A one-element array lets the lambda on the event thread hand back its count.
		int[] count = new int[1];
		try
		{
			SwingUtilities.invokeAndWait( () -> count[0] = agentList.getComponentCount() );
		}
		catch( Exception e )
		{
			// Turned into an AssertionError so the method can serve as a BooleanSupplier.
			throw new AssertionError( e );
		}
		return count[0];
	}

	/** The scenario runs on the agent: only the agent's JVM knows the server as "target". */
	private void runUntilRequests() throws Exception
	{
		facade.startTest();
		// Only the agent's JVM knows the server as "target", so any request proves the scenario
		// ran there.
		waitFor( "requests from the agent", () -> server.requests.get() > 0 );
		facade.stopTest();
	}

	private int startAgent() throws Exception
	{
		// Each agent gets its own new folder and the server's target.
		ChildAgent agent = new ChildAgent( tmp.newFolder(), server.target() );
		agents.add( agent );
		return agent.port;
	}

	private static void waitFor( String what, BooleanSupplier condition ) throws Exception
	{
		// Polls every 200 ms for up to 60 s; a condition true after 1 s passes after about five
		// polls.
		long until = System.currentTimeMillis() + 60000;
		while( !condition.getAsBoolean() )
		{
			// The condition is tested before the deadline, so one that turns true just in time
			// still passes; fail throws and ends the loop.
			if( System.currentTimeMillis() > until )
				fail( "timed out waiting for " + what );
			Thread.sleep( 200 );
		}
	}
}
