package com.welvitro.load.facade;

import java.util.ArrayList;
import java.util.List;

import com.eviware.loadui.pro.api.monitoring.ServerItem;

/**
 * A monitored server of a load test, over the engine's server item, with the monitors set up on
 * it.
 */
public class MonitoringServer {
	private final ServerItem serverItem;
	/**
	 * Not final: setMonitors replaces the list. getMonitors hands out this list itself, so changes
	 * through it change the server's monitors.
	 */
	private List<MonitoringMonitor> monitors = new ArrayList<>();

	public MonitoringServer( ServerItem serverItem ) {
		this.serverItem = serverItem;
	}

	public ServerItem getServerItem() {
		return serverItem;
	}

	public String getId() {
		return serverItem.getId();
	}

	public String getName() {
		return serverItem.getLabel();
	}

	/**
	 * The host name or address of the server.
	 */
	public String getIP() {
		// The server item's host, not its label; the label is getName.
		return serverItem.getHost();
	}

	public List<MonitoringMonitor> getMonitors() {
		return monitors;
	}

	public void setMonitors( List<MonitoringMonitor> monitors ) {
		this.monitors = monitors;
	}
}
