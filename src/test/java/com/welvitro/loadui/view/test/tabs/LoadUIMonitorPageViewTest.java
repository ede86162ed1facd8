package com.welvitro.loadui.view.test.tabs;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.api.events.command.monitors.MonitoringServerCreateCommand;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.chart.line.LineChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineSegment;
import com.eviware.loadui.api.statistics.model.chart.line.Segment;
import com.eviware.loadui.impl.statistics.StatisticsHelper;
import com.eviware.loadui.ui.LoadUIUIModule;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.google.inject.Guice;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.facade.JVMCredentials;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.db.DashboardDbModule;

/**
 * A JVM server added while the Monitoring page is open (as its dialog adds it) gets its monitor's
 * default statistics in the page's chart, charted from the monitor.
 */
public class LoadUIMonitorPageViewTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void anAddedMonitorsDefaultStatisticsAreChartedOnThePage() throws Exception
	{
		System.setProperty( "ready.dataDir", folder.newFolder( "data" ).getPath() );
		System.setProperty( "java.rmi.server.hostname", "127.0.0.1" );
		int port;
		try( ServerSocket socket = new ServerSocket( 0, 1, InetAddress.getLoopbackAddress() ) )
		{
			port = socket.getLocalPort();
		}
		Registry registry = LocateRegistry.createRegistry( port );
		JMXConnectorServer jmx = JMXConnectorServerFactory.newJMXConnectorServer( new JMXServiceURL(
				"service:jmx:rmi:///jndi/rmi://127.0.0.1:" + port + "/jmxrmi" ), null, ManagementFactory
				.getPlatformMBeanServer() );
		jmx.start();
		try
		{
			Guice.createInjector( new ReadyApiCoreModule(), new DashboardDbModule(), new LoadUIUIModule() );
			WsdlProject project = new WorkspaceImpl().importProject( new File( getClass().getResource(
					"/com/eviware/loadui/cmd/sample-project.xml" ).toURI() ).getPath() );
			LoadUITest test = BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest(
					project.getLoadUITestByName( "Load Test" ) );
			LoadTestFacade facade = test.getLoadTestFacade();
			BeanInjector.getBean( LoadUIViewFactory.class ).createLoadUIMonitorsView( facade );

			JVMCredentials credentials = new JVMCredentials();
			credentials.name = "jvm";
			credentials.port = port;
			EventBus.getEventBus().post( new MonitoringServerCreateCommand( facade.getProjectId(), "server",
					"127.0.0.1", credentials, true ) );

			List<String> charted = new ArrayList<String>();
			// the chart adds them after 5 s and waits up to 30 s more for their variables
			for( int waited = 0; charted.size() < 2 && waited < 200; waited++ )
			{
				Thread.sleep( 200 );
				charted.clear();
				for( ChartGroup group : facade.getStatisticsPage().getChildren() )
					if( StatisticsHelper.isMonitorsGroupType( group.getGroupType() ) )
						for( Segment segment : ( ( LineChartView )group.getChartView() ).getSegments() )
							if( ( ( LineSegment<?> )segment ).getStatistic() != null )
								charted.add( segment.toString() );
			}
			test.release();
			assertEquals( 2, charted.size() );
		}
		finally
		{
			System.clearProperty( "loadui.headless" );
			System.clearProperty( "loadui.mode" );
			jmx.stop();
			UnicastRemoteObject.unexportObject( registry, true );
		}
	}
}
