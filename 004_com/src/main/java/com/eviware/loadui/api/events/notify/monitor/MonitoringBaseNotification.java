/*
 * Bundles a server item, a monitor and a free-text message into one notification. It holds the
 * objects by reference, so a receiver sees the same ServerItem and Monitor instances the sender
 * passed, and nothing stops any field from being null.
 */
package com.eviware.loadui.api.events.notify.monitor;

import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.ServerItem;
import com.eviware.soapui.events.loadui.LoadUINotification;

public class MonitoringBaseNotification implements LoadUINotification
{
	private ServerItem serverItem;
	private Monitor monitor;
	private String message;

	/*
	 * Constructor
	 */
	public MonitoringBaseNotification( ServerItem serverItem, Monitor monitor, String message )
	{
		this.serverItem = serverItem;
		this.monitor = monitor;
		this.message = message;
	}

	/*
	 * Getters
	 */
	public ServerItem getServerItem()
	{
		return serverItem;
	}

	public Monitor getMonitor()
	{
		return monitor;
	}

	public String getMessage()
	{
		return message;
	}
}
