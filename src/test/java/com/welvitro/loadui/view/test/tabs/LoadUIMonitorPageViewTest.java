/*
 * Opens the monitoring page for the load test named Load Test in a sample project and checks it
 * with a JVM server added through the event bus. serveJmx serves this same JVM over JMX on a port
 * picked once per test instance, so the monitor either reaches it or, when it is not served, fails
 * to connect. Each test posts the create command through addJvmServer and then polls with sleeps,
 * because the results appear some time after the calls return. setUp and close keep tests apart
 * through a temporary data folder, system properties and the dialogs setting.
 */
package com.welvitro.loadui.view.test.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.api.events.command.monitors.MonitoringServerCreateCommand;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.chart.line.LineChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineSegment;
import com.eviware.loadui.api.statistics.model.chart.line.Segment;
import com.eviware.loadui.impl.statistics.StatisticsHelper;
import com.eviware.loadui.ui.LoadUIUIModule;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.monitors.LoadUIMonitorsList;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.ConsoleDialogs;
import com.eviware.soapui.support.UISupport;
import com.google.inject.Guice;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.facade.JVMCredentials;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.MonitoringServer;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.loadui.view.inspectors.MonitorsInspector;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.db.DashboardDbModule;

/**
 * A JVM server added while the Monitoring page is open (as its dialog adds it) gets its monitor's
 * default statistics in the page's chart, charted from the monitor. A run the monitor refuses is told
 * in a dialog and leaves the page's menus usable. A second monitor of the server may not take the
 * first one's name.
 */
public class LoadUIMonitorPageViewTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set when JUnit creates the instance, which it does once per test method, so each test has
	 * its own port for the registry.
	 */
	private final int port = freePort();
	private LoadUITest test;
	private LoadTestFacade facade;
	private LoadUIMonitorPageView page;

	@Before
	public void openThePageOfTheSampleTestWithAJvmServer() throws Exception
	{
		// Stored data goes into a folder made by the rule, which removes it after each test.
		System.setProperty( "ready.dataDir", folder.newFolder( "data" ).getPath() );
		// RMI stubs carry the host name set here, so clients connect to the same loopback address
		// that the JMX service URL uses.
		System.setProperty( "java.rmi.server.hostname", "127.0.0.1" );
		Guice.createInjector( new ReadyApiCoreModule(), new DashboardDbModule(), new LoadUIUIModule() );
		WsdlProject project = new WorkspaceImpl().importProject( new File( getClass().getResource(
				"/com/eviware/loadui/cmd/sample-project.xml" ).toURI() ).getPath() );
		// The load test is looked up by its name in the imported project.
		test = BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest( project.getLoadUITestByName( "Load Test" ) );
		facade = test.getLoadTestFacade();
		page = BeanInjector.getBean( LoadUIViewFactory.class ).createLoadUIMonitorsView( facade );
	}

	@After
	public void close()
	{
		test.release();
		// setDialogs is a static setting, so without this the capturing dialogs of the refusal
		// test would remain for later tests.
		UISupport.setDialogs( new ConsoleDialogs() );
		// Both properties are cleared so that no value of them reaches a later test.
		System.clearProperty( "loadui.headless" );
		System.clearProperty( "loadui.mode" );
	}

	private static int freePort()
	{
		// Port 0 asks the system for any free loopback port; the socket closes when the try block
		// ends, leaving only the number for the registry.
		try( ServerSocket socket = new ServerSocket( 0, 1, InetAddress.getLoopbackAddress() ) )
		{
			return socket.getLocalPort();
		}
		catch( Exception e )
		{
			throw new IllegalStateException( e );
		}
	}

	/**
	 * This JVM served over JMX on the port until closed.
	 */
	private AutoCloseable serveJmx() throws Exception
	{
		// The registry has to exist on the port before the connector starts, because the
		// connector's URL names it through JNDI under jmxrmi.
		Registry registry = LocateRegistry.createRegistry( port );
		JMXConnectorServer jmx = JMXConnectorServerFactory.newJMXConnectorServer( new JMXServiceURL(
				"service:jmx:rmi:///jndi/rmi://127.0.0.1:" + port + "/jmxrmi" ), null, ManagementFactory
				.getPlatformMBeanServer() );
		jmx.start();
		// The closer stops the connector before unexporting the registry; true forces the unexport
		// even while calls are in progress.
		return () -> {
			jmx.stop();
			UnicastRemoteObject.unexportObject( registry, true );
		};
	}

	private void addJvmServer()
	{
		JVMCredentials credentials = new JVMCredentials();
		// The monitor is named jvm, the name the uniqueness test later finds already taken.
		credentials.name = "jvm";
		credentials.port = port;
		EventBus.getEventBus().post( new MonitoringServerCreateCommand( facade.getProjectId(), "server", "127.0.0.1",
				credentials, true ) );
	}

	/**
	 * Collects depth-first, listing each component before its own children; unlike a search it
	 * returns the whole tree below container, leaving container itself out.
	 */
	private static List<Component> componentsOf( Container container )
	{
		List<Component> components = new ArrayList<Component>();
		for( Component component : container.getComponents() )
		{
			components.add( component );
			if( component instanceof Container )
				components.addAll( componentsOf( ( Container )component ) );
		}
		return components;
	}

	@Test
	public void anAddedMonitorsDefaultStatisticsAreChartedOnThePage() throws Exception
	{
		try( AutoCloseable jmx = serveJmx() )
		{
			addJvmServer();

			List<String> charted = new ArrayList<String>();
			// the chart adds them after 5 s and waits up to 30 s more for their variables
			for( int waited = 0; charted.size() < 2 && waited < 200; waited++ )
			{
				// 200 tries of 200 ms allow up to 40 s, more than the 5 s plus 30 s the chart may
				// need.
				Thread.sleep( 200 );
				charted.clear();
				for( ChartGroup group : facade.getStatisticsPage().getChildren() )
					if( StatisticsHelper.isMonitorsGroupType( group.getGroupType() ) )
						for( Segment segment : ( ( LineChartView )group.getChartView() ).getSegments() )
							if( ( ( LineSegment<?> )segment ).getStatistic() != null )
								charted.add( segment.toString() );
			}
			assertEquals( 2, charted.size() );
		}
	}

	@Test
	public void aRunTheMonitorRefusesIsToldAndLeavesThePageUsable() throws Exception
	{
		// A copy-on-write list, because the dialog may be shown from another thread while the test
		// reads the list.
		List<String> shown = new CopyOnWriteArrayList<String>();
		UISupport.setDialogs( new ConsoleDialogs()
		{
			@Override
			public void showErrorMessage( String message )
			{
				shown.add( message );
			}
		} );
		// No JMX server is running yet, so the monitor cannot connect when the test starts.
		addJvmServer();
		facade.startTest();
		TestRunner runner = BeanInjector.getBean( TestRunner.class );
		// Waits at most 50 × 100 ms = 5 s, until an error has been shown and the runner has no
		// running execution.
		for( int waited = 0; ( shown.isEmpty() || runner.getRunningExecution() != null ) && waited < 50; waited++ )
			Thread.sleep( 100 );
		// The list's toString wraps its messages in brackets, so exactly one message, this one,
		// must have been shown.
		assertEquals( "[Unable to connect to the \"JVM\" monitor because no test is running.]", shown.toString() );
		// the server's and the monitor's pop-up menus
		List<Component> items = new ArrayList<Component>();
		for( Component list : componentsOf( page ) )
			if( list instanceof LoadUIMonitorsList )
				for( Component component : componentsOf( ( LoadUIMonitorsList )list ) )
					if( component instanceof JComponent && ( ( JComponent )component ).getComponentPopupMenu() != null )
						for( Component item : ( ( JComponent )component ).getComponentPopupMenu().getComponents() )
							if( item instanceof JMenuItem )
								items.add( item );
		// Covers the menu items of every pop-up menu under any monitors list on the page; there
		// must be at least 7, and all must be enabled after the refused run.
		assertTrue( items.toString(), items.size() >= 7 );
		for( Component item : items )
			assertTrue( item.toString(), item.isEnabled() );

		// the monitor's inspector shows that it connects once its JVM answers
		try( AutoCloseable jmx = serveJmx() )
		{
			MonitoringServer server = facade.getMonitoringServers().get( 0 );
			// The inspector is for the first monitor of the first server, which can now reach the
			// JVM being served.
			MonitorsInspector inspector = new MonitorsInspector( facade, server, server.getMonitors().get( 0 ) );
			List<String> labels = new ArrayList<String>();
			// Polls for up to 5 s, rebuilding the list of label texts each time, until one of them
			// reads SUCCESS.
			for( int waited = 0; !labels.contains( "SUCCESS" ) && waited < 50; waited++ )
			{
				Thread.sleep( 100 );
				labels.clear();
				for( Component component : componentsOf( inspector ) )
					if( component instanceof JLabel )
						labels.add( ( ( JLabel )component ).getText() );
			}
			assertTrue( labels.toString(), labels.contains( "SUCCESS" ) );
		}
	}

	@Test
	public void aSecondMonitorNamedAsTheServersMonitorIsRefused()
	{
		addJvmServer();
		MonitoringServer server = facade.getMonitoringServers().get( 0 );
		// jvm is the name given in addJvmServer, so it is refused, while jvm 1 is free.
		assertFalse( facade.verifyIsUniqueMonitorName( "jvm", null, "JVM", server ) );
		assertTrue( facade.verifyIsUniqueMonitorName( "jvm 1", null, "JVM", server ) );
	}
}
