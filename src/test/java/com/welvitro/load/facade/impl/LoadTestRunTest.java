package com.welvitro.load.facade.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.api.events.command.profile.ProfileUpdateCommand;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.components.soapui.LoadUISoapUIRunnerModule;
import com.eviware.loadui.components.soapui.SoapUIComponentActivator;
import com.eviware.loadui.controller.LoadUIControllerBaseModule;
import com.eviware.loadui.impl.LoadUIBaseModule;
import com.eviware.loadui.impl.component.LoadUIComponentsModule;
import com.eviware.loadui.impl.factory.LoadUIModelItemFactory;
import com.eviware.loadui.impl.statistics.LoadUIStoreH2Module;
import com.eviware.loadui.impl.statistics.store.H2ExecutionManager;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.pro.LoadUIProBaseModule;
import com.eviware.loadui.util.LoadUIComponents;
import com.eviware.loadui.util.LoadUIUtilsModule;
import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlProjectPro;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.sun.net.httpserver.HttpServer;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.impl.profiles.FixedRateProfile;
import com.welvitro.load.facade.impl.profiles.FixedRateProfileType;
import com.welvitro.load.impl.LoadUITestImpl;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.db.DashboardDbModule;
import com.welvitro.ready.core.EventBus;

/**
 * A load test saved in a project file (one scenario: a fixed rate of 20 per second feeding one test case
 * with one HTTP step) runs against a loopback HTTP server that stops answering half-way; the counts,
 * failures and the stored statistics are checked after the run.
 */
public class LoadTestRunTest
{
	private static final long RATE = 20;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;

	@After
	public void stopServer()
	{
		if( server != null )
			server.stop( 0 );
	}

	@Test
	public void fixedRateTestFromProjectFileCountsRequestsFailuresAndStoresStatistics() throws Exception
	{
		System.setProperty( "ready.dataDir", folder.newFolder( "data" ).getPath() );
		AtomicInteger served = new AtomicInteger();
		server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		server.createContext( "/ping", exchange -> {
			served.incrementAndGet();
			byte[] body = "pong".getBytes( StandardCharsets.UTF_8 );
			exchange.sendResponseHeaders( 200, body.length );
			try( OutputStream out = exchange.getResponseBody() )
			{
				out.write( body );
			}
		} );
		server.setExecutor( Executors.newCachedThreadPool() );
		server.start();

		Injector injector = Guice.createInjector( new ReadyApiCoreModule(), new DashboardDbModule(),
				new LoadUIUtilsModule(), new LoadUIBaseModule(), new LoadUIStoreH2Module(), new LoadUIControllerBaseModule(),
				new LoadUISoapUIRunnerModule(), new LoadUIComponentsModule(), new LoadUIProBaseModule() );
		BeanInjector.setInjector( injector );
		injector.getInstance( SoapUIComponentActivator.class ).start();
		LoadUIModelItemFactory factory = injector.getInstance( LoadUIModelItemFactory.class );

		// a project with one HTTP step, and a load test with one fixed-rate scenario, saved to a file
		WsdlProject project = new WsdlProjectPro( "Loopback" );
		WsdlTestCase testCase = project.addNewTestSuite( "Suite" ).addNewTestCase( "Case" );
		TestStepConfig step = new TestStepConfig();
		step.setType( "httprequest" );
		step.setName( "Ping" );
		step.setMethod( "GET" );
		step.setEndpoint( new URI( "http", null, server.getAddress().getAddress().getHostAddress(), server.getAddress()
				.getPort(), "/ping", null, null ).toString() );
		testCase.addTestStep( step );
		LoadTestModelItem item = project.addNewLoadUITest( "Load Test", testCase.getId() );
		LoadUITestImpl test = factory.createLoadUITest( project, item );
		LoadTestFacade facade = test.getLoadTestFacade();
		LoadScenario scenario = facade.getScenarios().get( 0 );
		FixedRateProfile profile = new FixedRateProfileType().createLoadProfile( scenario );
		profile.setRate( RATE );
		profile.setUnit( "Sec" );
		scenario.setLoadProfile( profile );
		// the test's controller rebuilds the scene from the scenario on this command, as the editor sends it
		EventBus.getEventBus().post( new ProfileUpdateCommand( facade.getProjectId(), scenario.getId(), profile ) );
		File file = new File( folder.getRoot(), "loopback-project.xml" );
		project.saveIn( file );
		test.release();

		// the load test as read back from the file
		WsdlProject reopened = ApplicationEnvironment.getWorkspace().importProject( file.getPath() );
		LoadUITestImpl loaded = factory.createLoadUITest( reopened, reopened.getLoadUITestByName( "Load Test" ) );
		LoadTestFacade loadedFacade = loaded.getLoadTestFacade();
		assertEquals( 1, loadedFacade.getScenarios().size() );
		assertTrue( loadedFacade.getScenarios().get( 0 ).getLoadProfile() instanceof FixedRateProfile );

		ProjectItem projectItem = loadedFacade.getProjectItem();
		loadedFacade.startTest();
		// the first request of a run is slow (the client warms up): the timed part starts once it is answered
		for( int i = 0; i < 300 && served.get() == 0; i++ )
			Thread.sleep( 50 );
		long startedBefore = projectItem.getCounter( "Requests" ).get();
		long start = System.nanoTime();
		Thread.sleep( 2000 );
		int servedBeforeStop = served.get();
		server.stop( 0 );
		server = null;
		Thread.sleep( 1500 );
		long started = projectItem.getCounter( "Requests" ).get() - startedBefore;
		double seconds = ( System.nanoTime() - start ) / 1e9;
		loadedFacade.stopTest();
		for( int i = 0; i < 100 && loadedFacade.isRunning(); i++ )
			Thread.sleep( 100 );
		assertFalse( loadedFacade.isRunning() );

		long samples = projectItem.getCounter( "Samples" ).get();
		long failures = projectItem.getCounter( "Failures" ).get();
		// 20 test case runs start per second: about 70 in 3.5 s
		assertTrue( "started: " + started + " in " + seconds + " s", Math.abs( started - RATE * seconds ) <= RATE
				* seconds / 5 );
		// each run either got its answer or, once the server stopped, failed (a run in flight at the stop may count
		// on both sides)
		assertTrue( "served before the stop: " + servedBeforeStop, servedBeforeStop > 0 );
		assertTrue( "failures: " + failures, failures >= RATE );
		assertTrue( "samples " + samples + ", served " + served.get() + ", failures " + failures,
				Math.abs( samples - served.get() - failures ) <= 3 );

		// the execution's statistics, read back from the H2 store
		Execution execution = loadedFacade.getLastExecution();
		assertNotNull( execution );
		ComponentItem runner = null;
		for( ComponentItem component : loadedFacade.getScenarios().get( 0 ).getSceneItem().getComponents() )
			if( LoadUIComponents.READYAPI_TESTCASE_RUNNER.getName().equals( component.getType() ) )
				runner = component;
		assertNotNull( runner );
		StatisticVariable timeTaken = runner.getStatisticVariable( "Time Taken" );
		Iterator<?> points = timeTaken.getStatistic( "AVERAGE", "main" ).getPeriod( 0, Long.MAX_VALUE, 0, execution )
				.iterator();
		assertTrue( points.hasNext() );
		ExecutionManager store = new H2ExecutionManager( ( ( H2ExecutionManager )injector
				.getInstance( ExecutionManager.class ) ).getDBBaseDir() );
		boolean found = false;
		for( Execution stored : store.getExecutions() )
			found |= stored.getId().equals( execution.getId() );
		assertTrue( found );
	}
}
