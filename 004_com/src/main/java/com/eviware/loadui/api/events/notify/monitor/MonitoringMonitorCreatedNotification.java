/*
 * Reports a created monitor by passing the Monitor object itself, not its id, along with the
 * project id and the id of its server. The monitor is held by reference, so a receiver works on
 * the sender's instance.
 */
package com.eviware.loadui.api.events.notify.monitor;

import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.soapui.events.loadui.LoadUINotification;

public class MonitoringMonitorCreatedNotification implements LoadUINotification
{
	private String projectId;
	private String serverId;
	private Monitor monitor;

	/*
	 * Constructor
	 */
	public MonitoringMonitorCreatedNotification( String projectId, String serverId, Monitor monitor )
	{
		this.projectId = projectId;
		this.serverId = serverId;
		this.monitor = monitor;
	}

	/*
	 * Getters
	 */
	public String getServerId()
	{
		return serverId;
	}

	public Monitor getMonitor()
	{
		return monitor;
	}

	public String getProjectId()
	{
		return projectId;
	}
}
