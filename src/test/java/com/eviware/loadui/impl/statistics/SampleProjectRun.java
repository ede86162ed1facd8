/*
 * A JUnit rule that, before each test, points the data directory into the temporary folder and
 * starts a loopback HTTP server with a fixed reply delay. It then builds the Guice injector and
 * loads the sample project's load test into a facade. After the test it stops the server. Tests
 * call start or run, which set a time limit, start the test and wait on a latch that the
 * summary-stored notification for this project opens. The folder rule must be outer, so the folder
 * exists when before() runs.
 */
package com.eviware.loadui.impl.statistics;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.engio.mbassy.listener.Handler;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.api.events.notify.test.SummaryStoredNotification;
import com.eviware.loadui.components.soapui.SoapUIComponentActivator;
import com.eviware.loadui.ui.LoadUIUIModule;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.sun.net.httpserver.HttpServer;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.db.DashboardDbModule;

/**
 * The desktop's injector (host core, dashboard and the UI module, runner components started) with the
 * command-line sample project's load test: 5 test case runs a second, each one request to a loopback
 * server that answers after the given delay.
 */
public class SampleProjectRun extends ExternalResource
{
	private final TemporaryFolder folder;
	/**
	 * Milliseconds each request handler sleeps before replying, so every response takes at least
	 * this long.
	 */
	private final long delayMs;
	private HttpServer server;
	/**
	 * Both public fields are set in before() and stay null until the rule has run.
	 */
	public LoadTestFacade facade;
	public LoadUIViewFactory viewFactory;

	public SampleProjectRun( TemporaryFolder folder, long delayMs )
	{
		this.folder = folder;
		this.delayMs = delayMs;
	}

	@Override
	protected void before() throws Throwable
	{
		// Set before the injector is created, inside the temporary folder that the outer rule has
		// already made.
		System.setProperty( "ready.dataDir", folder.newFolder( "data" ).getPath() );
		// Port 0 lets the system choose a free port; the real port is read back when the target
		// property is built.
		server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		server.createContext( "/", exchange -> {
			try
			{
				Thread.sleep( delayMs );
			}
			catch( InterruptedException e )
			{
				// Restores the interrupt flag and still answers, so an interrupted sleep only
				// shortens the delay.
				Thread.currentThread().interrupt();
			}
			byte[] body = "pong".getBytes();
			exchange.sendResponseHeaders( 200, body.length );
			exchange.getResponseBody().write( body );
			exchange.close();
		} );
		// A cached pool gives each concurrent request its own thread, so one request's delay does
		// not hold up the others.
		server.setExecutor( Executors.newCachedThreadPool() );
		server.start();
		System.setProperty( "target", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
				+ server.getAddress().getPort() + "/" );
		Injector injector = Guice.createInjector( new ReadyApiCoreModule(), new DashboardDbModule(), new LoadUIUIModule() );
		// Runs after the injector exists and before the sample project is imported.
		injector.getInstance( SoapUIComponentActivator.class ).start();
		File project = new File( getClass().getResource( "/com/eviware/loadui/cmd/sample-project.xml" ).toURI() );
		facade = BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest(
				new WorkspaceImpl().importProject( project.getPath() ).getLoadUITestByName( "Load Test" ) ).getLoadTestFacade();
		viewFactory = BeanInjector.getBean( LoadUIViewFactory.class );
	}

	@Override
	protected void after()
	{
		server.stop( 0 );
	}

	/**
	 * Starts a run limited to the given seconds; the latch opens when the run is stored.
	 */
	public CountDownLatch start( long seconds )
	{
		Stored stored = new Stored();
		// Registered before the test starts, so the stored notification cannot arrive before the
		// handler exists.
		EventBus.getEventBus().register( stored );
		// The run ends through the project's Time limit, set here to the given seconds.
		facade.getProjectItem().setLimit( "Time", seconds );
		facade.startTest();
		return stored.latch;
	}

	/**
	 * Runs the test for the given seconds, until its run is stored.
	 */
	public void run( long seconds ) throws InterruptedException
	{
		// Allows the run length plus 30 seconds; for example, run(4) waits up to 34 seconds before
		// failing.
		if( !start( seconds ).await( seconds + 30, TimeUnit.SECONDS ) )
			throw new AssertionError( "The run was not stored" );
	}

	public class Stored
	{
		private final CountDownLatch latch = new CountDownLatch( 1 );

		@Handler
		public void onSummaryStored( SummaryStoredNotification notification )
		{
			// Skips notifications for other projects, so only this facade's run opens the
			// single-count latch.
			if( facade.isMyProject( notification.getProjectId() ) )
				latch.countDown();
		}
	}
}
