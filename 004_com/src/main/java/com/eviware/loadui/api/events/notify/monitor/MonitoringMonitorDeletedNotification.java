/*
 * Reports a deleted monitor by ids alone: project, server and monitor.
 * MonitoringMonitorCreatedNotification passes the Monitor object instead, so receivers of the two
 * notifications must match monitors in different ways.
 */
package com.eviware.loadui.api.events.notify.monitor;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class MonitoringMonitorDeletedNotification implements LoadUINotification
{
	private String projectId;
	private String serverId;
	private String monitorId;

	/*
	 * Constructor
	 */
	public MonitoringMonitorDeletedNotification( String projectId, String serverId, String monitorId )
	{
		this.projectId = projectId;
		this.serverId = serverId;
		this.monitorId = monitorId;
	}

	/*
	 * Getters
	 */
	public String getServerId()
	{
		return serverId;
	}

	public String getMonitorId()
	{
		return monitorId;
	}

	public String getProjectId()
	{
		return projectId;
	}
}
