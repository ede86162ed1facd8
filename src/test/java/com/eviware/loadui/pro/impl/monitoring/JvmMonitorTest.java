package com.eviware.loadui.pro.impl.monitoring;

import static org.junit.Assert.assertTrue;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

import org.junit.Test;

import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.api.testevents.MessageLevel;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.welvitro.load.facade.MonitorType;

/**
 * The JVM monitor, through a test run: it connects when the run starts and reads this JVM
 * through the JDK's own JMX connector server on the loopback address while the run goes.
 */
public class JvmMonitorTest
{
	private static int freePort() throws Exception
	{
		try( ServerSocket socket = new ServerSocket( 0, 1, InetAddress.getLoopbackAddress() ) )
		{
			return socket.getLocalPort();
		}
	}

	@SuppressWarnings( "unchecked" )
	private static Monitor jvmMonitor( MonitorFixture fixture, int port )
	{
		Monitor monitor = fixture.createMonitor( MonitorType.JVM, "127.0.0.1" );
		( ( Property<Object> )monitor.getProperty( "jmxPort" ) ).setValue( port );
		return monitor;
	}

	@Test
	public void collectsHeapAndThreadValuesWhileARunGoes() throws Exception
	{
		System.setProperty( "java.rmi.server.hostname", "127.0.0.1" );
		int port = freePort();
		Registry registry = LocateRegistry.createRegistry( port );
		JMXConnectorServer connector = JMXConnectorServerFactory.newJMXConnectorServer( new JMXServiceURL(
				"service:jmx:rmi:///jndi/rmi://127.0.0.1:" + port + "/jmxrmi" ), null, ManagementFactory
				.getPlatformMBeanServer() );
		connector.start();
		try
		{
			MonitorFixture fixture = new MonitorFixture();
			Monitor monitor = jvmMonitor( fixture, port );
			monitor.beforeStartTest();
			TestExecutionTask runTask = fixture.argument( "registerTask", TestExecutionTask.class );
			runTask.invoke( fixture.nothing( TestExecution.class ), Phase.PRE_START );
			runTask.invoke( fixture.nothing( TestExecution.class ), Phase.START );
			for( int waited = 0; fixture.lastValue( "Thread Count" ) == null && waited < 20; waited++ )
				Thread.sleep( 250 );
			monitor.afterStopTest();

			double heapUsed = fixture.lastValue( "% Heap Memory Used" ).doubleValue();
			assertTrue( "heap used " + heapUsed, heapUsed > 0 && heapUsed <= 100 );
			assertTrue( fixture.lastValue( "Thread Count" ).doubleValue() > 0 );
		}
		finally
		{
			connector.stop();
			UnicastRemoteObject.unexportObject( registry, true );
		}
	}

	@Test
	public void aMonitorThatCannotConnectEndsTheRunAndSaysWhy() throws Exception
	{
		MonitorFixture fixture = new MonitorFixture();
		Monitor monitor = jvmMonitor( fixture, freePort() );
		monitor.beforeStartTest();
		fixture.argument( "registerTask", TestExecutionTask.class ).invoke( fixture.nothing( TestExecution.class ),
				Phase.PRE_START );

		assertTrue( "the run was not completed", fixture.called( "complete" ) );
		assertTrue( fixture.argument( "logMessage", MessageLevel.class ) == MessageLevel.MODAL );
		assertTrue( monitor.getErrorMessage(), monitor.getErrorMessage().startsWith( "Unable to connect" ) );
	}
}
