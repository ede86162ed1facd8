package com.welvitro.loadui.view.inspectors;

import java.util.concurrent.locks.LockSupport;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import com.eviware.loadui.api.events.notify.test.TestStoppedNotification;
import com.eviware.loadui.util.execution.TestExecutionUtils;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.MonitoringMonitor;
import com.welvitro.load.facade.MonitoringMonitor.ConnectionStatus;
import com.welvitro.load.facade.MonitoringServer;
import com.welvitro.ready.core.EventBus;

import net.engio.mbassy.listener.Handler;

/**
 * Inspector of a monitored server, or of one of its monitors when one is selected. A monitor's
 * connection is tried when it is shown and after each run of the test ends.
 */
public class MonitorsInspector extends LoadUIInspectorPanel
{
	private final LoadTestFacade loadTestFacade;
	private final MonitoringMonitor monitor;
	private final JLabel connection = new JLabel();

	public MonitorsInspector( LoadTestFacade loadTestFacade, MonitoringServer server, MonitoringMonitor monitor )
	{
		super( monitor == null ? "Server: " + server.getName() : "Monitor: " + monitor.getName() );
		this.loadTestFacade = loadTestFacade;
		this.monitor = monitor;
		addRow( "Server", server.getName() );
		addRow( "Address", server.getIP() );
		// A server shows its monitor count. Only a monitor gets a connection row and the bus
		// registration.
		if( monitor == null )
			addRow( "Monitors", server.getMonitors().size() );
		else
		{
			addRow( "Connection", connection );
			showConnection();
			EventBus.getEventBus().register( this );
		}
	}

	/**
	 * Shows the last result, then tries the monitor once no run holds its connection and shows that.
	 */
	private void showConnection()
	{
		// The stored status is shown at once, before the new test finishes.
		connection.setText( String.valueOf( monitor.getConnectionStatus() ) );
		// The connection test runs off the event thread. It first waits, checking every 100 ms
		// (100000000 ns), until no test execution is running.
		new Thread( () -> {
			while( TestExecutionUtils.isExecutionRunning() )
				LockSupport.parkNanos( 100000000L );
			monitor.setConnectionStatus( monitor.getMonitor().testConnection() ? ConnectionStatus.SUCCESS
					: ConnectionStatus.FAILED );
			// The label is changed on the event thread.
			SwingUtilities.invokeLater( () -> connection.setText( String.valueOf( monitor.getConnectionStatus() ) ) );
		} ).start();
	}

	@Handler
	public void onTestStopped( TestStoppedNotification notification )
	{
		// Only the stop of one of this test's own items starts a new connection test. The handler
		// may run off the event thread.
		if( loadTestFacade.isMySceneItem( notification.getSourceItemId() ) )
			SwingUtilities.invokeLater( this::showConnection );
	}

	@Override
	public void release()
	{
		// Must be called when the inspector is dropped, or the bus keeps it registered.
		EventBus.getEventBus().unregister( this );
	}
}
