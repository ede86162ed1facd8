package com.eviware.loadui.pro.impl.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.api.events.command.monitors.MonitoringServerCreateCommand;
import com.eviware.loadui.api.events.notify.monitor.MonitoringErrorNotification;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.statistics.DataPoint;
import com.eviware.loadui.cmd.LoadUITestCmdLineRunner;
import com.eviware.loadui.impl.factory.LoadUIModelItemFactory;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.ServerAddon;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.tools.LoadTestRunner;
import com.welvitro.load.facade.AbstractMonitorCredentials;
import com.welvitro.load.facade.AppDynamicsCredentials;
import com.welvitro.load.facade.JVMCredentials;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.MonitoringMonitor;
import com.welvitro.load.impl.LoadUITestImpl;
import com.welvitro.ready.core.EventBus;

import net.engio.mbassy.listener.Handler;
import replacements.appdynamics.LocalAppDynamicsServer;

/**
 * A server with a monitor, added to a load test as the Monitoring page adds it, connects and records
 * its server's values while the test runs: saved with the project and run by the command-line runner,
 * or run at once as the editor's Run button runs it.
 */
public class MonitorsInARunTest
{
	@ClassRule
	public static final TemporaryFolder folder = new TemporaryFolder();

	private static LoadUITestCmdLineRunner runner;

	/**
	 * The event-bus handler fills this list from another thread, hence copy-on-write. It is per
	 * instance, so each test sees only its own errors.
	 */
	private final List<String> monitorErrors = new CopyOnWriteArrayList<String>();

	@BeforeClass
	public static void createRunner() throws Exception
	{
		System.setProperty( "ready.dataDir", folder.newFolder( "data" ).getPath() );
		System.setProperty( "java.rmi.server.hostname", "127.0.0.1" );
		runner = LoadTestRunner.createRunner();
	}

	@Handler
	public void onMonitorError( MonitoringErrorNotification notification )
	{
		monitorErrors.add( notification.getMessage() );
	}

	/**
	 * The sample project's load test with a server holding a monitor with the given settings, added
	 * through the test's controller as the Monitoring page's dialog adds it.
	 */
	private static LoadUITestImpl testWithMonitor( String host, AbstractMonitorCredentials credentials )
			throws Exception
	{
		LoadUITestImpl test = sampleTest();
		// The listing check in the first test expects this name.
		credentials.name = "monitor";
		// Callers read the new server as soon as post returns, so they rely on the command being
		// handled inside post.
		EventBus.getEventBus().post( new MonitoringServerCreateCommand( test.getLoadTestFacade().getProjectId(), "server",
				host, credentials, true ) );
		return test;
	}

	private static LoadUITestImpl sampleTest() throws Exception
	{
		// Going through toURI keeps escaped characters in the resource URL from reaching the file
		// path.
		WsdlProject project = new WorkspaceImpl().importProject( new File( MonitorsInARunTest.class.getResource(
				"/com/eviware/loadui/cmd/sample-project.xml" ).toURI() ).getPath() );
		return BeanInjector.getBean( LoadUIModelItemFactory.class ).createLoadUITest( project,
				project.getLoadUITestByName( "Load Test" ) );
	}

	private static Monitor monitorOf( LoadTestFacade facade )
	{
		// This takes the first server's first monitor and throws NoSuchElementException if there
		// is none.
		return facade.getProjectItem().getAddon( ServerAddon.class ).getServers().iterator().next().getMonitors()
				.iterator().next();
	}

	/**
	 * The values the only monitor of the facade's project stored in its last run for the statistic.
	 */
	private static List<Number> read( LoadTestFacade facade, String variable, String statistic, String source )
	{
		List<Number> values = new ArrayList<Number>();
		// The range from 0 to Long.MAX_VALUE covers every point of the facade's last execution.
		for( DataPoint<?> point : monitorOf( facade ).getStatisticVariable( variable ).getStatistic( statistic, source )
				.getPeriod( 0, Long.MAX_VALUE, 0, facade.getLastExecution() ) )
			values.add( ( Number )point.getValue() );
		return values;
	}

	private static int freePort() throws Exception
	{
		try( ServerSocket socket = new ServerSocket( 0, 1, InetAddress.getLoopbackAddress() ) )
		{
			return socket.getLocalPort();
		}
	}

	/**
	 * This JVM served over JMX on the port (the JDK's own connector server) until closed.
	 */
	private static AutoCloseable serveJmx( int port ) throws Exception
	{
		// A registry on the port plus a connector at /jmxrmi serve the platform MBean server, so
		// the monitor reads this very JVM.
		Registry registry = LocateRegistry.createRegistry( port );
		JMXConnectorServer jmx = JMXConnectorServerFactory.newJMXConnectorServer( new JMXServiceURL(
				"service:jmx:rmi:///jndi/rmi://127.0.0.1:" + port + "/jmxrmi" ), null, ManagementFactory
				.getPlatformMBeanServer() );
		jmx.start();
		return () -> {
			jmx.stop();
			// Passing force=true unexports the registry even with calls still pending, so the port
			// is let go when the test ends.
			UnicastRemoteObject.unexportObject( registry, true );
		};
	}

	@Test
	public void aJvmMonitorConnectsBeforeItsFirstReadAndRecordsTheJvmDuringTheRun() throws Exception
	{
		int port = freePort();
		try( AutoCloseable jmx = serveJmx( port ) )
		{
			JVMCredentials credentials = new JVMCredentials();
			credentials.port = port;
			LoadUITestImpl test = testWithMonitor( "127.0.0.1", credentials );
			// the Monitoring page lists the monitor with its settings
			MonitoringMonitor listed = test.getLoadTestFacade().getMonitoringServers().get( 0 ).getMonitors().get( 0 );
			assertEquals( "monitor", listed.getName() );
			assertEquals( port, ( ( JVMCredentials )listed.getCredentials() ).port );
			// The project is saved and the test released before the run, so the runner sees the
			// monitor only through the saved file.
			File project = folder.newFile();
			test.getLoadTestFacade().getRAProject().saveIn( project );
			test.release();

			// Registration lasts only for the run. Unregistering in finally keeps later events out
			// of this test's list even when the run throws.
			EventBus.getEventBus().register( this );
			try
			{
				runner.start( LoadTestRunner.parse( "-n", "Load Test", "-L", "3", "-D", "target=http://127.0.0.1:1/" ),
						new WorkspaceImpl().importProject( project.getPath() ) );
			}
			finally
			{
				EventBus.getEventBus().unregister( this );
			}
			// The runner keeps its facade in a private field read by reflection. Renaming that
			// field breaks this test only at run time.
			Field field = LoadUITestCmdLineRunner.class.getDeclaredField( "loadTestFacade" );
			field.setAccessible( true );
			LoadTestFacade facade = ( LoadTestFacade )field.get( runner );

			// this JVM's figures as the monitor gives them: in kilobytes, and the heap used as a share of
			// the most it may take
			long memory = ( ( com.sun.management.OperatingSystemMXBean )ManagementFactory.getOperatingSystemMXBean() )
					.getTotalMemorySize();
			assertEquals( memory / 1024.0, read( facade, "Operating System", "Physical Memory Total", "Total" ).get( 0 )
					.doubleValue(), 0.001 );
			double used = read( facade, "VM Memory", "Heap Memory Used", "Total" ).get( 0 ).doubleValue();
			double max = read( facade, "VM Memory", "Heap Memory Max", "Total" ).get( 0 ).doubleValue();
			// All three figures come from the first recorded point, so they match: 256 used of a
			// 1024 maximum is expected as 25.0.
			assertEquals( 100 * used / max, read( facade, "VM Memory", "% Heap Memory Used", "Total" ).get( 0 )
					.doubleValue(), 0.001 );
			// Comparing with an empty list makes a failure print the error messages.
			assertEquals( "errors of the monitor", new ArrayList<String>(), monitorErrors );
		}
	}

	/**
	 * A load test closed while it runs (as when its project is closed) releases its monitors before
	 * the run's end reaches them: they leave the runs then, so a later run of another test does not
	 * connect them again.
	 */
	@Test
	public void theMonitorOfATestClosedWhileItRunsIsNotConnectedInLaterRuns() throws Exception
	{
		int port = freePort();
		try( AutoCloseable jmx = serveJmx( port ) )
		{
			JVMCredentials credentials = new JVMCredentials();
			credentials.port = port;
			LoadUITestImpl test = testWithMonitor( "127.0.0.1", credentials );
			Monitor monitor = monitorOf( test.getLoadTestFacade() );
			test.getLoadTestFacade().startTest();
			// The test is released while its run is still going, which is the case this test
			// covers.
			Thread.sleep( 2000 );
			test.release();
			TestRunner testRunner = BeanInjector.getBean( TestRunner.class );
			// This waits at most 100 × 100 ms = 10 s for the run to end, then goes on either way.
			for( int waited = 0; testRunner.getRunningExecution() != null && waited < 100; waited++ )
				Thread.sleep( 100 );

			LoadTestFacade other = sampleTest().getLoadTestFacade();
			other.startTest();
			Thread.sleep( 2000 );
			other.stopTest();
			for( int waited = 0; other.isRunning() && waited < 100; waited++ )
				Thread.sleep( 100 );

			// An empty set of statistic variables is what this test takes to mean the monitor
			// stayed out of the later run.
			assertEquals( Collections.emptySet(), monitor.getStatisticVariableNames() );
		}
	}

	@Test
	public void anAppDynamicsMonitorReadsAtTheUpdateRateItWasGiven() throws Exception
	{
		LocalAppDynamicsServer appDynamics = new LocalAppDynamicsServer( 0, "token" );
		try
		{
			appDynamics.setMetric( "shop", "Overall Application Performance", "Calls per Minute", () -> 42L );
			AppDynamicsCredentials credentials = new AppDynamicsCredentials();
			credentials.token = "token";
			credentials.application = "shop";
			credentials.metrics = "Overall Application Performance|Calls per Minute";
			// The assertion below expects at least two points from a run of about 3000 ms at this
			// rate.
			credentials.updateRate = 1;
			LoadUITestImpl test = testWithMonitor( appDynamics.getUrl(), credentials );
			LoadTestFacade facade = test.getLoadTestFacade();
			facade.startTest();
			Thread.sleep( 3000 );
			facade.stopTest();
			for( int waited = 0; facade.isRunning() && waited < 100; waited++ )
				Thread.sleep( 100 );
			// The values are read before release, because release drops the test's monitors. This
			// monitor's source is "main", where the JVM monitor's is "Total".
			List<Number> calls = read( facade, "Overall Application Performance", "Calls per Minute", "main" );
			test.release();

			assertTrue( calls.toString(), calls.size() >= 2 );
		}
		finally
		{
			appDynamics.stop();
		}
	}
}
