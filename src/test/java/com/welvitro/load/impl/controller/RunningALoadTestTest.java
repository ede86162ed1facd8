/*
 * Builds, once for the class, a loopback HTTP server that answers 200 on /ok, and a copy of the
 * sample project with a 2-second project time limit and setup and teardown scripts that write
 * files. The command-line test runs the load test on a worker thread under a timeout. It then
 * checks the scripts' files and that a completion notification named the project. The other tests
 * each open that copy again and make a load test through the model item factory. They check
 * durations, a test made from a template, a ramp edited through its profile view, and scheduler
 * settings, saving and reopening where a setting must persist and releasing each test after use.
 */
package com.welvitro.load.impl.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.engio.mbassy.listener.Handler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.api.events.command.profile.ProfileUpdateCommand;
import com.eviware.loadui.api.events.command.scheduler.SchedulerPropertyUpdateCommand;
import com.eviware.loadui.api.events.notify.test.TestCompletedNotification;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.impl.factory.LoadUIModelItemFactory;
import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUICreatorTemplate;
import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUITestFromTemplateCreator;
import com.eviware.loadui.ui.view.test.add.templates.helpers.TestCreatorContext;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.tools.LoadTestRunner;
import com.sun.net.httpserver.HttpServer;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.facade.LoadDistributionType;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.ScenarioScheduler;
import com.welvitro.load.facade.impl.profiles.RampSequenceVUProfile;
import com.welvitro.load.facade.impl.profiles.RampSequenceVUProfileType;
import com.welvitro.load.facade.impl.profiles.RampUpRateProfile;
import com.welvitro.load.facade.impl.profiles.RampUpRateProfileType;
import com.welvitro.loadui.view.profile.AbstractProfileView;
import com.welvitro.ready.core.EventBus;

/**
 * Running a load test of a project file: the project's time limit ends the run, the load test's setup
 * and teardown scripts go around it, and its end is told; and the editor's limit, ramp, scheduler and
 * template settings that such a run rests on.
 */
public class RunningALoadTestTest
{
	/**
	 * The project id the completion notification must carry for the run of this sample project.
	 */
	private static final String PROJECT_ID = "6d625a90fdb14822914d71416065d275";

	@ClassRule
	public static final TemporaryFolder folder = new TemporaryFolder();

	private static HttpServer server;
	private static LoadUIModelItemFactory factory;
	private static File setupFile;
	private static File teardownFile;
	private static File project;

	/**
	 * Registered on the event bus during the command-line test to record the project id of each
	 * completed test. The copy-on-write list lets the handler add from the bus's thread while the
	 * test thread polls it.
	 */
	public static class RunEnds
	{
		final List<String> projectIds = new CopyOnWriteArrayList<>();

		@Handler
		public void onTestCompleted( TestCompletedNotification notification )
		{
			projectIds.add( notification.getProjectId() );
		}
	}

	@BeforeClass
	public static void startServerAndRunner() throws Exception
	{
		// Port 0 lets the system pick a free port on the loopback address; the chosen port goes
		// into the target URL below.
		server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		// Answers every request on /ok with 200 and an empty body, so the requests succeed without
		// a real service.
		server.createContext( "/ok", exchange -> {
			exchange.sendResponseHeaders( 200, 0 );
			exchange.close();
		} );
		server.start();
		// Both properties are set before the runner is created; target carries this server's /ok
		// URL.
		System.setProperty( "ready.dataDir", folder.newFolder( "data" ).getPath() );
		System.setProperty( "target", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
				+ server.getAddress().getPort() + "/ok" );
		LoadTestRunner.createRunner();
		factory = BeanInjector.getBean( LoadUIModelItemFactory.class );

		// the sample project with a time limit of 2 s on the project only, and scripts that write files
		setupFile = new File( folder.getRoot(), "setup.txt" );
		teardownFile = new File( folder.getRoot(), "teardown.txt" );
		String xml = new String( Files.readAllBytes( new File( RunningALoadTestTest.class.getResource(
				"/com/eviware/loadui/cmd/sample-project.xml" ).toURI() ).toPath() ), StandardCharsets.UTF_8 );
		// Changes the project's time limit from -1 to 2 and puts the scripts ahead of each
		// "<scenario " tag. The setup script appends a line to its file and stores from=setup in
		// the context. The teardown writes "after" plus that value, so reading "after setup"
		// proves both scripts ran and shared one context. The shift signs are escaped as &lt;&lt;
		// for the XML.
		xml = xml.replace( "<property key=\"_limit_Time\" type=\"java.lang.Long\">-1</property>",
				"<property key=\"_limit_Time\" type=\"java.lang.Long\">2</property>" ).replace( "<scenario ",
				"<setupScript>new File('" + setupFile + "') &lt;&lt; 'setup\\n'; context.getProperties().put('from', 'setup')</setupScript>"
						+ "<teardownScript>new File('" + teardownFile + "').text = 'after ' + context.getProperties().get('from')</teardownScript><scenario " );
		project = new File( folder.getRoot(), "project.xml" );
		Files.write( project.toPath(), xml.getBytes( StandardCharsets.UTF_8 ) );
	}

	@AfterClass
	public static void stopServer()
	{
		server.stop( 0 );
	}

	private static WsdlProject open( File file ) throws Exception
	{
		return new WorkspaceImpl().importProject( file.getPath() );
	}

	private static LoadUITest loadTest( WsdlProject wsdlProject )
	{
		// Makes a fresh load test from the project's item named Load Test; each caller releases it
		// when done.
		return factory.createLoadUITest( wsdlProject, wsdlProject.getLoadUITestByName( "Load Test" ) );
	}

	@Test
	public void commandLineRunStopsAtTheProjectLimitBetweenItsScriptsAndTellsItsEnd() throws Exception
	{
		RunEnds ends = new RunEnds();
		EventBus.getEventBus().register( ends );
		// The run goes on a separate thread so that a run ignoring the limit can be cut off by the
		// timeout below.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		try
		{
			Future<Boolean> run = executor.submit( () -> BeanInjector.getBean(
					com.eviware.loadui.cmd.LoadUITestCmdLineRunner.class ).start( LoadTestRunner.parse( "-n", "Load Test" ),
					open( project ) ) );
			boolean passed;
			try
			{
				// 30 seconds is far above the 2-second project limit.
				passed = run.get( 30, TimeUnit.SECONDS );
			}
			catch( TimeoutException e )
			{
				// On timeout the running execution is completed so it does not carry on into the
				// other tests.
				TestExecution running = BeanInjector.getBean( TestRunner.class ).getRunningExecution();
				if( running != null )
					running.complete();
				throw new AssertionError( "the run did not stop at the project's time limit" );
			}
			assertTrue( passed );
			// A single setup line means the setup script ran once.
			assertEquals( Collections.singletonList( "setup" ), Files.readAllLines( setupFile.toPath() ) );
			// The teardown saw the value the setup put in the context.
			assertEquals( "after setup", new String( Files.readAllBytes( teardownFile.toPath() ), StandardCharsets.UTF_8 ) );
			// The notification may arrive after start returns, so this waits up to 5 seconds for
			// it.
			for( int i = 0; i < 50 && ends.projectIds.isEmpty(); i++ )
				Thread.sleep( 100 );
			assertEquals( Collections.singletonList( PROJECT_ID ), ends.projectIds );
		}
		finally
		{
			// The listener is unregistered and the worker stopped even when an assertion fails.
			EventBus.getEventBus().unregister( ends );
			executor.shutdownNow();
		}
	}

	@Test
	public void scenesWithoutATimeLimitKeepTheProjectsAndTemplatesCountSeconds() throws Exception
	{
		WsdlProject wsdlProject = open( project );
		LoadUITest test = loadTest( wsdlProject );
		LoadTestFacade facade = test.getLoadTestFacade();
		LoadScenario scenario = facade.getScenarios().get( 0 );
		// the controller rebuilt the scene at load without copying the scene's missing limit over the project's
		assertEquals( 2, facade.getDuration() );
		// The scenario also reads the project's 2, until it is given its own 5.
		assertEquals( 2, scenario.getDuration() );
		scenario.setDuration( 5 );
		assertEquals( 5, scenario.getDuration() );
		// Released before the template part, which uses only the opened project's first test case.
		test.release();

		// a 10-minute template with a 5-minute ramp and a 50-minute peak
		LoadUICreatorTemplate template = new LoadUICreatorTemplate( "Peak", "", null, new RampSequenceVUProfileType(),
				LoadDistributionType.Relative, 600000, Collections.emptyList(), Collections.emptyList(), false, 10, 300000,
				3000000, 0, 0, 1000, 1000, 10000, Collections.emptyList(), Collections.emptyList(),
				LoadUICreatorTemplate.LicenseAvailability.FULL );
		LoadUITestFromTemplateCreator creator = new LoadUITestFromTemplateCreator( template, new TestCreatorContext( template ) );
		WsdlTestCase testCase = wsdlProject.getTestSuiteList().get( 0 ).getTestCaseList().get( 0 );
		// Builds a load test named From Template from the template, around the first test case of
		// the first suite.
		assertTrue( creator.configureTarget( Collections.singletonList( testCase ), "From Template" ) );
		LoadTestFacade created = creator.getContext().getLoadTestFacade();
		// The template's 600000 ms reads back as 600 s.
		assertEquals( 600, created.getDuration() );
		RampSequenceVUProfile ramp = ( RampSequenceVUProfile )created.getScenarios().get( 0 ).getLoadProfile();
		// The 300000 ms ramp reads back as 300 s, and the 3000000 ms peak below as 3000 s.
		assertEquals( 300, ramp.getRampUpDuration() );
		assertEquals( 3000, ramp.getPeakDuration() );
		assertEquals( 1000, ramp.getWaitTime() );
	}

	@Test
	public void rampEditedInTheProfileViewIsSetOnItsGeneratorAndReopened() throws Exception
	{
		WsdlProject wsdlProject = open( project );
		LoadUITest test = loadTest( wsdlProject );
		LoadTestFacade facade = test.getLoadTestFacade();
		LoadScenario scenario = facade.getScenarios().get( 0 );
		// Switches the scenario to a ramp-up rate profile; the update command is posted before the
		// generator is looked up by the profile's component id.
		RampUpRateProfile profile = scenario.selectProfile( new RampUpRateProfileType() );
		EventBus.getEventBus().post( new ProfileUpdateCommand( facade.getProjectId(), scenario.getId(), profile ) );
		ComponentItem generator = scenario.getSceneItem().getComponentById( profile.getComponentId() );

		// the view's names (peakVU, rampDuration) are the generator's end and period
		AbstractProfileView view = new AbstractProfileView( facade, scenario, profile )
		{
		};
		// Set through the view by the view's own names; the generator's end and period are
		// expected to follow.
		view.updateProperty( "peakVU", 12L );
		view.updateProperty( "rampDuration", 30L );
		// The change reaches the generator after a delay, so this polls up to 5 seconds for period
		// to read 30.
		for( int i = 0; i < 50 && !"30".equals( generator.getProperty( "period" ).getStringValue() ); i++ )
			Thread.sleep( 100 );
		assertEquals( "12", generator.getProperty( "end" ).getStringValue() );
		assertEquals( "30", generator.getProperty( "period" ).getStringValue() );

		File saved = new File( folder.getRoot(), "ramp.xml" );
		wsdlProject.saveIn( saved );
		// Released before the saved file is opened as a new project.
		test.release();
		LoadUITest reopened = loadTest( open( saved ) );
		RampUpRateProfile read = ( RampUpRateProfile )reopened.getLoadTestFacade().getScenarios().get( 0 ).getLoadProfile();
		// Peak and ramp survive saving and reopening as read back through the profile's own names.
		assertEquals( 12, read.getPeakVU() );
		assertEquals( 30, read.getRampDuration() );
		reopened.release();
	}

	@Test
	public void schedulerStartOrDurationLeavesDefaultModeAndIsReopenedSo() throws Exception
	{
		WsdlProject wsdlProject = open( project );
		LoadUITest test = loadTest( wsdlProject );
		LoadScenario scenario = test.getLoadTestFacade().getScenarios().get( 0 );
		ScenarioScheduler scheduler = scenario.getScenarioScheduler();
		// A fresh scheduler from the sample starts in default mode.
		assertTrue( scheduler.getDefaultMode() );
		// Posting either setting takes the scheduler's interval component out of default mode.
		EventBus.getEventBus().post( new SchedulerPropertyUpdateCommand( scenario, "startAt", 3L ) );
		EventBus.getEventBus().post( new SchedulerPropertyUpdateCommand( scenario, "duration", 3L ) );
		ComponentItem interval = scenario.getSceneItem().getComponentById( scheduler.getComponentId() );
		// The flag is held as a Boolean value on the component.
		assertEquals( Boolean.FALSE, interval.getProperty( "defaultMode" ).getValue() );
		assertEquals( "3", interval.getProperty( "startAt" ).getStringValue() );

		File saved = new File( folder.getRoot(), "scheduled.xml" );
		wsdlProject.saveIn( saved );
		test.release();
		LoadUITest reopened = loadTest( open( saved ) );
		ScenarioScheduler read = reopened.getLoadTestFacade().getScenarios().get( 0 ).getScenarioScheduler();
		// Default mode off and both values of 3 survive saving and reopening.
		assertFalse( read.getDefaultMode() );
		assertEquals( 3, read.getStartAt() );
		assertEquals( 3, read.getDuration() );
		reopened.release();
		// a scheduler saved in default mode (the sample's) is read back in it
		LoadUITest sample = loadTest( open( project ) );
		assertTrue( sample.getLoadTestFacade().getScenarios().get( 0 ).getScenarioScheduler().getDefaultMode() );
		sample.release();
	}
}
