package com.welvitro.load.facade;

import com.eviware.loadui.pro.api.monitoring.Monitor;

/**
 * A monitor on a monitored server, with the credentials it was set up with and the result of the
 * last connection test.
 */
public class MonitoringMonitor {

	public enum ConnectionStatus {
		NOT_TESTED, SUCCESS, FAILED
	}

	private final Monitor monitor;
	private final AbstractMonitorCredentials credentials;
	/**
	 * Stays NOT_TESTED until testConnection runs or setConnectionStatus is called.
	 */
	private ConnectionStatus connectionStatus = ConnectionStatus.NOT_TESTED;

	public MonitoringMonitor( Monitor monitor, AbstractMonitorCredentials credentials ) {
		this.monitor = monitor;
		this.credentials = credentials;
	}

	public Monitor getMonitor() {
		return monitor;
	}

	public AbstractMonitorCredentials getCredentials() {
		return credentials;
	}

	public String getId() {
		return monitor.getId();
	}

	public String getName() {
		return monitor.getName();
	}

	public ConnectionStatus getConnectionStatus() {
		return connectionStatus;
	}

	public void setConnectionStatus( ConnectionStatus connectionStatus ) {
		this.connectionStatus = connectionStatus;
	}

	/**
	 * Lets the monitor try its server and keeps the outcome as the connection status; a failed
	 * try is thrown on to the caller.
	 */
	public void testConnection() throws Exception {
		try {
			// The status changes only once the call returns or throws, so during the try it still
			// shows the earlier result.
			monitor.onTestConnection();
			connectionStatus = ConnectionStatus.SUCCESS;
		}
		catch( Exception e ) {
			connectionStatus = ConnectionStatus.FAILED;
			// Rethrown after the failure is recorded, so the caller gets the reason and the status
			// both.
			throw e;
		}
	}
}
