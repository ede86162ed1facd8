package com.eviware.loadui.pro.impl.monitoring;

import static org.junit.Assert.assertFalse;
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

import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.welvitro.load.facade.MonitorType;

/**
 * The JVM monitor reads this JVM through the JDK's own JMX connector server on the loopback
 * address.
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

	@Test
	@SuppressWarnings( "unchecked" )
	public void collectsHeapAndThreadValues() throws Exception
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
			Monitor monitor = fixture.createMonitor( MonitorType.JVM, "127.0.0.1" );
			( ( com.eviware.loadui.api.property.Property<Object> )monitor.getProperty( "jmxPort" ) ).setValue( port );

			monitor.onConnect();
			monitor.onUpdate();
			monitor.onDisconnect();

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
	@SuppressWarnings( "unchecked" )
	public void aServerThatDoesNotAnswerFailsTheConnectionTestWithAnError() throws Exception
	{
		Monitor monitor = new MonitorFixture().createMonitor( MonitorType.JVM, "127.0.0.1" );
		( ( com.eviware.loadui.api.property.Property<Object> )monitor.getProperty( "jmxPort" ) ).setValue( freePort() );

		assertFalse( monitor.testConnection() );
		assertFalse( monitor.getErrorMessage().isEmpty() );
	}
}
