/*
 * Creates a JVM monitor through MonitorFixture, aimed at a loopback port where nothing listens,
 * and calls beforeStartTest. It then invokes the task the monitor passed to registerTask with the
 * PRE_START phase. It checks that the run was completed, that a MODAL message was logged and that
 * the monitor's error starts with "Unable to connect".
 */
package com.eviware.loadui.pro.impl.monitoring;

import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.api.testevents.MessageLevel;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.welvitro.load.facade.MonitorType;

/**
 * The JVM monitor at the start of a test run when nothing answers on its JMX port (MonitorsInARunTest
 * runs one that connects).
 */
public class JvmMonitorTest
{
	private static int freePort() throws Exception
	{
		// Binding port 0 yields a free loopback port; the socket is closed on return, leaving that
		// port without a listener.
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
	public void aMonitorThatCannotConnectEndsTheRunAndSaysWhy() throws Exception
	{
		MonitorFixture fixture = new MonitorFixture();
		Monitor monitor = jvmMonitor( fixture, freePort() );
		monitor.beforeStartTest();
		// Takes the task handed to registerTask and runs it at PRE_START with an execution
		// supplied by the fixture.
		fixture.argument( "registerTask", TestExecutionTask.class ).invoke( fixture.nothing( TestExecution.class ),
				Phase.PRE_START );

		assertTrue( "the run was not completed", fixture.called( "complete" ) );
		assertTrue( fixture.argument( "logMessage", MessageLevel.class ) == MessageLevel.MODAL );
		assertTrue( monitor.getErrorMessage(), monitor.getErrorMessage().startsWith( "Unable to connect" ) );
	}
}
